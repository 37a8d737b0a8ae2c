/*
 * Parses one rewarded queue entry. Parse reads the network key, records it as the network type,
 * and wraps the whole object in the matching BaseRewardedData subclass, chosen from five known
 * keys. Unlike the banner and interstitial queues, it has no self-served case, so those shared
 * keys fall to the default branch and are only logged, with the data left null.
 */
package com.prinera.yovoplugin.datas.rewarded;

import android.util.Log;

import com.prinera.yovoplugin.datas.QueueBaseData;

import org.json.JSONException;
import org.json.JSONObject;

public class QueueRewardedData extends QueueBaseData {

    private BaseRewardedData rewardedData = null;

    public BaseRewardedData getData() {
        return rewardedData;
    }

    public void setData(BaseRewardedData dt) {
        rewardedData = dt;
    }

    /* INTERFACE */

    public static QueueRewardedData Parse(JSONObject obj) {
        QueueRewardedData qrdata = new QueueRewardedData();

        try {
            // A missing network key throws here and skips setNetworkType, so the returned object
            // has null data and no recorded network type.
            String network = obj.getString("network");
            qrdata.setNetworkType(network);

            switch (network) {
                case "admob" :
                    qrdata.setData(AdmobRewardedData.Parse(obj));
                    break;
                case "facebook" :
                    qrdata.setData(FacebookRewardedData.Parse(obj));
                    break;
                case "unity" :
                    qrdata.setData(UnityRewardedData.Parse(obj));
                    break;
                case "chartboost" :
                    qrdata.setData(ChartboostRewardedData.Parse(obj));
                    break;
                case "vungle" :
                    qrdata.setData(VungleRewardedData.Parse(obj));
                    break;
                default:
                    Log.w("YOVO_QueueRewardedData", "QueueRewardedData unknown Ads Network: "+network);
                    break;
            }
        } catch (JSONException e) {
            Log.w("YOVO_QueueRewardedData", "QueueRewardedData JSONException: "+ e.toString());
        }

        return qrdata;
    }

}
