// Stand-in for the Mobvista SDK: its entry point, set up with the app id and key (the stand-in serves no
// real ads, so nothing is kept of them).
package com.mobvista.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobVistaSDK {
    public static final String APP_ID = "appId";
    public static final String APP_KEY = "appKey";

    public Map<String, String> getMVConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put(APP_ID, appId);
        map.put(APP_KEY, appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context) {
    }
}
