/*
 * Parses one interstitial queue entry by its network key, like the banner queue it extends. Six
 * keys map to BaseInterstitialData subclasses, which are stored in one field. The three shared
 * keys instead parse a YovoBannerData into a separate field. At most one of the two fields is set
 * per entry, and an unknown or missing key leaves both null.
 */
package com.prinera.yovoplugin.datas.interstitial;

import android.util.Log;

import com.prinera.yovoplugin.datas.banner.QueueBannerData;
import com.prinera.yovoplugin.datas.banner.YovoBannerData;

import org.json.JSONException;
import org.json.JSONObject;

public class QueueInterstitialData extends QueueBannerData {

    private BaseInterstitialData baseData = null;
    /**
     * Set only for the three shared keys, which reuse the banner parser and its fallback; getData
     * stays null for those entries.
     */
    private YovoBannerData yovoData = null;

    /**
     * Returns only this class's field, so a value stored through the inherited setData(BaseData)
     * overload lands in the parent field and is not returned here.
     */
    @Override
    public BaseInterstitialData getData() {
        return baseData;
    }

    public void setData(BaseInterstitialData dt) {
        baseData = dt;
    }

    public YovoBannerData getYovoData() { return yovoData; }

    public void setYovoData(YovoBannerData dt) { yovoData = dt; }

    /* INTERFACE */

    public static QueueInterstitialData Parse(JSONObject obj) {
        QueueInterstitialData qbdata = new QueueInterstitialData();

        try {
            // Only this lookup can throw JSONException, because no sub-Parse declares it and
            // YovoBannerData.Parse catches its own.
            String network = obj.getString("network");
            qbdata.setNetworkType(network);

            switch (network) {
                case "admob" :
                    qbdata.setData(AdmobInterstitialData.Parse(obj));
                    break;
                case "facebook" :
                    qbdata.setData(FacebookInterstitialData.Parse(obj));
                    break;
                case "mobvista" :
                    qbdata.setData(MobvistaInterstitialData.Parse(obj));
                    break;
                case "unity" :
                    qbdata.setData(UnityInterstitialData.Parse(obj));
                    break;
                case "chartboost" :
                    qbdata.setData(ChartboostInterstitialData.Parse(obj));
                    break;
                case "vungle" :
                    qbdata.setData(VungleInterstitialData.Parse(obj));
                    break;
                case "crosspromo" :
                case "exchange" :
                case "prinera" :
                    qbdata.setYovoData(YovoBannerData.Parse(obj));
                    break;
                default:
                    Log.w("YOVO_QueueInterData", "QueueInterstitialData unknown Ads Network: "+network);
                    break;
            }

        } catch (JSONException e) {
            Log.w("YOVO_QueueBannerData", "QueueBannerData JSONException: "+ e.toString());
        }

        return qbdata;
    }

}
