/*
 * Interstitial record with no fields of its own; Parse only forwards the JSON object to the
 * BaseInterstitialData constructor.
 */
package com.prinera.yovoplugin.datas.interstitial;

import org.json.JSONObject;

public class AdmobInterstitialData extends BaseInterstitialData {

    public AdmobInterstitialData(JSONObject obj) {
        super(obj);
    }

    /* INTERFACE */

    public static AdmobInterstitialData Parse(JSONObject obj) {
        return new AdmobInterstitialData(obj);
    }

}
