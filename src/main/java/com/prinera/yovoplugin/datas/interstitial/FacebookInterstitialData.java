/*
 * Interstitial record with no extra fields; Parse simply passes the JSON object on to the
 * BaseInterstitialData constructor.
 */
package com.prinera.yovoplugin.datas.interstitial;

import org.json.JSONObject;

public class FacebookInterstitialData extends BaseInterstitialData {

    public FacebookInterstitialData(JSONObject obj) {
        super(obj);
    }

    /* INTERFACE */

    public static FacebookInterstitialData Parse(JSONObject obj) {
        return new FacebookInterstitialData(obj);
    }

}
