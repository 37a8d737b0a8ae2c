/*
 * Interstitial wrapper with no fields of its own; Parse constructs it directly from the given JSON
 * object.
 */
package com.prinera.yovoplugin.datas.interstitial;

import org.json.JSONObject;

public class MobvistaInterstitialData extends BaseInterstitialData {

    public MobvistaInterstitialData(JSONObject obj) {
        super(obj);
    }

    /* INTERFACE */

    public static MobvistaInterstitialData Parse(JSONObject obj) {
        return new MobvistaInterstitialData(obj);
    }

}
