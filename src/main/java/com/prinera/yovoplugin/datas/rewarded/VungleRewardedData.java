/*
 * Rewarded wrapper adding nothing to BaseRewardedData; Parse constructs it directly from the given
 * JSON object.
 */
package com.prinera.yovoplugin.datas.rewarded;

import org.json.JSONObject;

public class VungleRewardedData extends BaseRewardedData {

    public VungleRewardedData(JSONObject obj) {
        super(obj);
    }

    /* INTERFACE */

    public static VungleRewardedData Parse(JSONObject obj) {
        return new VungleRewardedData(obj);
    }

}
