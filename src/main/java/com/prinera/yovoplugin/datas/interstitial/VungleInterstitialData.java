/*
 * Interstitial wrapper adding nothing to its parent; Parse builds it straight from the given JSON
 * object.
 */
package com.prinera.yovoplugin.datas.interstitial;

import org.json.JSONObject;

public class VungleInterstitialData extends BaseInterstitialData {

    public VungleInterstitialData(JSONObject obj) {
        super(obj);
    }

    /* INTERFACE */

    public static VungleInterstitialData Parse(JSONObject obj) {
        return new VungleInterstitialData(obj);
    }

}
