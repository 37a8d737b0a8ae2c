package com.prinera.yovoplugin.datas;

import org.json.JSONObject;

public abstract class QueueBaseData {
    private String NeworkType;

    public String getNeworkType() {
        return NeworkType;
    }

    public void setNeworkType(String neworkType) {
        NeworkType = neworkType;
    }

    public QueueBaseData() {

    }

    public static QueueBaseData Parse(JSONObject bannersGroup){
        return null;
    }
}
