/*
 * Turns one banner queue JSON entry into a typed record. Parse reads the network key, stores it as
 * the network type, and then picks the BaseData subclass whose Parse wraps the same object. Three
 * keys share the YovoBannerData parser, which reads the nested content. Unknown keys are only
 * logged, which leaves the data null. Parse never returns null.
 */
package com.prinera.yovoplugin.datas.banner;

import android.util.Log;

import com.prinera.yovoplugin.datas.BaseData;
import com.prinera.yovoplugin.datas.QueueBaseData;

import org.json.JSONException;
import org.json.JSONObject;

public class QueueBannerData extends QueueBaseData {

    private BaseData baseData = null;

    public BaseData getData() {
        return baseData;
    }

    public void setData(BaseData dt) {
        baseData = dt;
    }

    /* INTERFACE */

    public static QueueBannerData Parse(JSONObject obj) {
        QueueBannerData qbdata = new QueueBannerData();

        try {
            // Only this lookup can throw JSONException. If the key is missing, setNetworkType is
            // never called and the data stays null.
            String network = obj.getString("network");
            // Set before the switch, so an unrecognised network is still recorded on the returned
            // object.
            qbdata.setNetworkType(network);

            switch (network) {
                case "admob" :
                    qbdata.setData(AdmobBannerData.Parse(obj));
                    break;
                case "facebook" :
                    qbdata.setData(FacebookBannerData.Parse(obj));
                    break;
                case "mobvista" :
                    qbdata.setData(MobvistaBannerData.Parse(obj));
                    break;
                case "crosspromo" :
                case "exchange" :
                case "prinera" :
                    qbdata.setData(YovoBannerData.Parse(obj));
                    break;
                default:
                    Log.w("YOVO_QueueBannerData", "QueueBannerData unknown Ads Network: "+network);
                    break;
            }

        } catch (JSONException e) {
            Log.w("YOVO_QueueBannerData", "QueueBannerData JSONException: "+ e.toString());
        }

        return qbdata;
    }

}
