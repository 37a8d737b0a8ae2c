/*
 * Abstract base for parsed queue entries that carries only a network type string. The static Parse
 * here returns null, and the concrete entry types that QueueData calls provide their own Parse.
 */
package com.prinera.yovoplugin.datas;

import org.json.JSONObject;

public abstract class QueueBaseData {
    private String networkType;

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public QueueBaseData() {

    }

    public static QueueBaseData Parse(JSONObject bannersGroup){
        return null;
    }
}
