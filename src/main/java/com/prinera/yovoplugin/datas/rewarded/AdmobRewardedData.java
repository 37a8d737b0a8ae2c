/*
 * Rewarded record with no fields of its own; Parse only forwards the JSON object to the
 * constructor.
 */
package com.prinera.yovoplugin.datas.rewarded;

import org.json.JSONObject;

public class AdmobRewardedData extends BaseRewardedData {

    public AdmobRewardedData(JSONObject obj) {
        super(obj);
    }

    /* INTERFACE */

    public static AdmobRewardedData Parse(JSONObject obj) {
        return new AdmobRewardedData(obj);
    }

}
