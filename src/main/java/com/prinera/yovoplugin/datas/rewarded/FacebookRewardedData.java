/*
 * Package-private rewarded record, usable only within this package; Parse wraps the JSON object
 * through the constructor.
 */
package com.prinera.yovoplugin.datas.rewarded;

import org.json.JSONObject;

class FacebookRewardedData extends BaseRewardedData {

    public FacebookRewardedData(JSONObject obj) {
        super(obj);
    }

    /* INTERFACE */

    public static FacebookRewardedData Parse(JSONObject obj) {
        return new FacebookRewardedData(obj);
    }

}
