/*
 * Interstitial record that adds nothing to its parent; Parse wraps the given JSON object through
 * the constructor.
 */
package com.prinera.yovoplugin.datas.interstitial;

import org.json.JSONObject;

public class ChartboostInterstitialData extends BaseInterstitialData {

    public ChartboostInterstitialData(JSONObject obj) {
        super(obj);
    }

    /* INTERFACE */

    public static ChartboostInterstitialData Parse(JSONObject obj) {
        return new ChartboostInterstitialData(obj);
    }

}
