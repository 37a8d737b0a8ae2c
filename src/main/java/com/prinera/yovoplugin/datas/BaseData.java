/*
 * Reads the impression limit from the "data" object of a JSON reply. A null reply, a missing
 * "data" object or a missing "count" leaves count at -1.
 */
package com.prinera.yovoplugin.datas;

import org.json.JSONObject;

public class BaseData {

    //  Impressions left; -1 means unlimited
    private int count = -1;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public BaseData(JSONObject obj) {
        JSONObject content = obj == null ? null : obj.optJSONObject("data");
        if (content != null) setCount(content.optInt("count", -1));
    }

}
