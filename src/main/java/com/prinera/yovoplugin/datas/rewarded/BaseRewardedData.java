/*
 * Common BaseData parent for rewarded records, so QueueRewardedData can store any of them.
 */
package com.prinera.yovoplugin.datas.rewarded;

import com.prinera.yovoplugin.datas.BaseData;

import org.json.JSONObject;

public class BaseRewardedData extends BaseData {


    public BaseRewardedData(JSONObject obj) {
        super(obj);
    }

}
