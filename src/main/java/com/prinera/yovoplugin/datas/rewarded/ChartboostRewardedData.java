/*
 * Rewarded record with no extra fields; Parse simply wraps the given JSON object through the
 * constructor.
 */
package com.prinera.yovoplugin.datas.rewarded;

import org.json.JSONObject;

public class ChartboostRewardedData extends BaseRewardedData {

    public ChartboostRewardedData(JSONObject obj) {
        super(obj);
    }

    /* INTERFACE */

    public static ChartboostRewardedData Parse(JSONObject obj) {
        return new ChartboostRewardedData(obj);
    }

}
