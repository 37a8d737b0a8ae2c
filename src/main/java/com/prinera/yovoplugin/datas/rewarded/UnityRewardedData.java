/*
 * Rewarded record with no fields of its own; Parse only wraps the JSON object through the
 * constructor.
 */
package com.prinera.yovoplugin.datas.rewarded;

import org.json.JSONObject;

public class UnityRewardedData extends BaseRewardedData {

    public UnityRewardedData(JSONObject obj) {
        super(obj);
    }

    /* INTERFACE */

    public static UnityRewardedData Parse(JSONObject obj) {
        return new UnityRewardedData(obj);
    }

}
