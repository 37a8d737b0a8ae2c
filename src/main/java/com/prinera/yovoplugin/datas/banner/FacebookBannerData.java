/*
 * Banner record with no fields of its own; Parse only wraps the given JSON object through the
 * BaseData constructor.
 */
package com.prinera.yovoplugin.datas.banner;

import com.prinera.yovoplugin.datas.BaseData;

import org.json.JSONObject;

public class FacebookBannerData extends BaseData {

    public FacebookBannerData(JSONObject obj) {
        super(obj);
    }

    /* INTERFACE */

    public static FacebookBannerData Parse(JSONObject obj) {
        return new FacebookBannerData(obj);
    }

}
