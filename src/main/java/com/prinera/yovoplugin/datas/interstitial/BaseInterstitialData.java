/*
 * Common BaseData parent for interstitial records, so QueueInterstitialData can hold any of them
 * in one field.
 */
package com.prinera.yovoplugin.datas.interstitial;

import com.prinera.yovoplugin.datas.BaseData;

import org.json.JSONObject;

public class BaseInterstitialData extends BaseData {


    public BaseInterstitialData(JSONObject obj) {
        super(obj);
    }

}
