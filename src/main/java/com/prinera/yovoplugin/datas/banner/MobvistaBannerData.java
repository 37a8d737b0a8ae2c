/*
 * Banner record that adds nothing to BaseData; Parse builds it by passing the same JSON object to
 * the constructor.
 */
package com.prinera.yovoplugin.datas.banner;

import com.prinera.yovoplugin.datas.BaseData;

import org.json.JSONObject;

public class MobvistaBannerData extends BaseData {

    public MobvistaBannerData(JSONObject obj) {
        super(obj);
    }

    /* INTERFACE */

    public static MobvistaBannerData Parse(JSONObject obj) {
        return new MobvistaBannerData(obj);
    }

}
