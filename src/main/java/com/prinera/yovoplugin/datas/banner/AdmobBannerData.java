/*
 * Typed wrapper for one banner queue entry; Parse just forwards the JSON object to the BaseData
 * constructor and adds no fields.
 */
package com.prinera.yovoplugin.datas.banner;

import com.prinera.yovoplugin.datas.BaseData;

import org.json.JSONObject;

public class AdmobBannerData extends BaseData {

    public AdmobBannerData(JSONObject obj) {
        super(obj);
    }

    /* INTERFACE */

    public static AdmobBannerData Parse(JSONObject obj) {
        return new AdmobBannerData(obj);
    }

}
