/*
 * Interstitial record with no extra fields; Parse only wraps the JSON object through the
 * constructor.
 */
package com.prinera.yovoplugin.datas.interstitial;

import org.json.JSONObject;

public class UnityInterstitialData extends BaseInterstitialData {

    public UnityInterstitialData(JSONObject obj) {
        super(obj);
    }

    /* INTERFACE */

    public static UnityInterstitialData Parse(JSONObject obj) {
        return new UnityInterstitialData(obj);
    }

}
