/*
 * Registry of ad networks. addNetwork stores each network's id and per-format placement ids, runs
 * that network's initializer once and records whether it succeeded. The lookups isOk, isInit,
 * getIds and getId answer only for networks that were registered and initialized, returning false
 * or null otherwise. Registration order becomes each network's priority, and GetNetworks returns
 * the networks in that order.
 */
package com.prinera.yovoplugin.network;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.facebook.ads.AdSettings;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.prinera.yovoplugin.DeviceInfo;
import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.JYSDK;

import java.util.HashMap;
import java.util.Map;

public class NetworkAds {

    /**
     * Per-network record. priority is the registration index; init is the initializer's result
     * captured at registration.
     */
    private class ItemAds{
        private String id;
        private int priority;
        private String[] banners;
        private String[] inters;
        private String[] rewardeds;
        private String[] natives;
        private boolean init;

        public ItemAds(String id, int priority, String[] banners, String[] inters, String[] rewardeds, String[] natives, boolean init) {
            this.id = id;
            this.priority = priority;
            this.banners = banners;
            this.inters = inters;
            this.rewardeds = rewardeds;
            this.natives = natives;
            this.init = init;
        }

        public String getID() {return id;}
        public int getPriority() {return priority;}
        public String[] getBanners() {return banners;}
        public String[] getInters() {return inters;}
        public String[] getRewardeds() {return rewardeds;}
        public String[] getNatives() {return natives;}
        public boolean isInit() {return init;}
    }

    Activity act;

    HashMap <IAdNotifier.AdNetwork, ItemAds> nets;

    /**
     * Each priority equals nets.size() when its network was added, so priorities run 0..size-1 and
     * fill every slot. Adding ADMOB then UNITY yields [ADMOB, UNITY].
     */
    public IAdNotifier.AdNetwork[] GetNetworks(){

        IAdNotifier.AdNetwork[] networks = new IAdNotifier.AdNetwork[nets.size()];

        for (IAdNotifier.AdNetwork item : nets.keySet()) {
            networks[nets.get(item).priority] = item;
        }

        return networks;
    }

    void setActivity(Activity act){
        this.act = act;
    }

    Activity getActivity(){
        return this.act;
    }

    public NetworkAds(Activity act) {
        setActivity(act);

        this.nets = new HashMap<>();
    }

    /**
     * Reverses in place and returns the same array, so the caller's array changes too:
     * {"a","b","c"} becomes {"c","b","a"}. Null and single-element arrays come back unchanged.
     */
    private <T> T[] reverse(T[] list){
        if (list == null) return list;

        int i = 0;
        int j = list.length - 1;
        T tmp;

        while(j > i){
            tmp = list[j];
            list[j] = list[i];
            list[i] = tmp;
            j--;
            i++;
        }

        return list;
    }

    /**
     * A repeated key throws and is logged, keeping the first registration without re-running its
     * initializer. Arguments are evaluated left to right, so the arrays are reversed before the
     * initializer runs. If the initializer throws, as with a Chartboost or Mobvista id lacking
     * '|', nothing is stored.
     */
    public void addNetwork(IAdNotifier.AdNetwork key, String id, String[] banners, String[] inters, String[] rewardeds, String[] natives ){
        try {
            if (nets.containsKey(key)) {
                throw new Exception("Networks is present!");
            } else {
                nets.put(key, new ItemAds(id, nets.size(), reverse(banners), reverse(inters), reverse(rewardeds), reverse(natives), initNetworks(key, id)));
            }
        } catch (Exception e) {
            Log.i("YOVO_Networks", e.getMessage());
        }
    }

    /**
     * Chartboost and Mobvista ids are split on '|' and parts 0 and 1 are used as "appId|appKey".
     * Any network without a case here gets false: it is registered but never reported as ok.
     */
    private boolean initNetworks(IAdNotifier.AdNetwork key, String id) {

        boolean res = false;

        switch (key){
            case ADMOB:
                res = InitAdmob();
                break;
            case CHARTBOOST:
                String[] chb = id.split("\\|");
                res = InitChartboost(chb[0], chb[1]);
                break;
            case UNITY:
                res = InitUnity(id);
                break;
            case MOBVISTA:
                String[] mv = id.split("\\|");
                res = InitMobvista(mv[0], mv[1]);
                break;
            case VUNGLE:
                res = InitVungle(id);
                break;
            case FACEBOOK:
                res = InitFacebook(id);
                break;
        }

        return res;
    }

    /**
     * Each Init method first checks with Class.forName that the network's library is present. A
     * missing class raises an exception that is logged and yields false.
     */
    public boolean InitAdmob() {

        boolean res = false;

        try {
            Class.forName("com.google.android.gms.ads.AdListener");
            res = true;
        } catch (Exception e) {
            Log.i("YOVO_Admob", e.getMessage());
            e.printStackTrace();
        }

        return res;
    }

    public boolean InitUnity(String unityId) {

        boolean res = false;

        try {
            Class.forName("com.unity3d.ads.UnityAds");
            res = true;
        } catch (Exception e) {
            Log.i("YOVO_Unity", e.getMessage());
            e.printStackTrace();
        }

        return res;
    }

    public boolean InitMobvista(String appId, String appKey) {

        boolean res = false;

        try {
            Class.forName("com.mobvista.msdk.MobVistaSDK");

            // Reached only when the class exists. The configuration map built from app id and key
            // is passed to init along with the stored activity.
            MobVistaSDK mvsdk = MobVistaSDKFactory.getMobVistaSDK();
            Map<String, String> map = mvsdk.getMVConfigurationMap(appId, appKey);
            mvsdk.init(map, getActivity());

            res = true;
        } catch (Exception e) {
            Log.i("YOVO_Mobvista", e.getMessage());
            e.printStackTrace();
        }

        return res;
    }

    public boolean InitFacebook(String deviceID) {

        boolean res = false;

        try {
            Class.forName("com.facebook.ads.Ad");

            // The id is registered as a Facebook test device only when DeviceInfo.DEBUG is set.
            if(DeviceInfo.DEBUG) AdSettings.addTestDevice(deviceID);

            res = true;
        } catch (Exception e) {
            Log.i("YOVO_Facebook", e.getMessage());
            e.printStackTrace();
        }

        return res;
    }

    public boolean InitChartboost(String appId, String appKey) {

        boolean res = false;

        try {
            Class.forName("com.chartboost.sdk.Chartboost");

            // Starts the SDK with the stored activity, turns its activity callbacks off and sets
            // logging to ALL.
            Chartboost.startWithAppId(getActivity(), appId, appKey);
            Chartboost.setActivityCallbacks(false);
            Chartboost.setLoggingLevel(CBLogging.Level.ALL);

            res = true;
        } catch (Exception e) {
            Log.i("YOVO_Chartboost", e.getMessage());
            e.printStackTrace();
        }

        return res;
    }

    public boolean InitVungle(String key) {

        boolean res = false;

        try {
            Class.forName("com.vungle.publisher.VunglePub");

            res = true;
        } catch (Exception e) {
            Log.i("YOVO_Vungle", e.getMessage());
            e.printStackTrace();
        }

        return res;
    }

    /**
     * True only for a network that was registered and whose initializer succeeded.
     */
    public boolean isOk(IAdNotifier.AdNetwork key){
        return nets.containsKey(key) && nets.get(key).isInit();
    }

    /**
     * Also requires a non-null id array for that format, so a network registered with null banners
     * is not initialized for Banner.
     */
    public boolean isInit(IAdNotifier.AdNetwork key, JYSDK.AdsType ads){
        return isOk(key) && getIds(key, ads) != null;
    }

    /**
     * Unity answers Interstitial and Rewarded with a one-element array holding its network id.
     * Every other case returns the stored, reversed array, which may be null.
     */
    public String[] getIds(IAdNotifier.AdNetwork key, JYSDK.AdsType ads){

        String[] ids = null;

        if (isOk(key)) {
            switch (ads) {
                case Banner:
                    ids = nets.get(key).getBanners();
                    break;
                case Interstitial:
                    ids = key == IAdNotifier.AdNetwork.UNITY ? new String[]{nets.get(key).getID()} : nets.get(key).getInters();
                    break;
                case Rewarded:
                    ids = key == IAdNotifier.AdNetwork.UNITY ? new String[]{nets.get(key).getID()} : nets.get(key).getRewardeds();
                    break;
                case Native:
                    ids = nets.get(key).getNatives();
                    break;
            }
        }

        return ids;
    }

    public String getId(IAdNotifier.AdNetwork key){
        return !isOk(key) ? null : nets.get(key).getID();
    }
}
