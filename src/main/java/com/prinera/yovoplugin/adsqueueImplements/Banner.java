/*
 * Abstract base for queued banner ads, holding the host activity, a gravity value and the banner's
 * BaseData, plus static helpers that other ad code shares. getNetworkNum maps an AdsQueue to an
 * AdNetwork value through instanceof checks. getNetwork and getUID build names and ids on top of
 * that value, and setSize forces a view's pixel size.
 */
package com.prinera.yovoplugin.adsqueueImplements;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.adsqueueImplements.banner.AdmobBanner;
import com.prinera.yovoplugin.adsqueueImplements.banner.FacebookBanner;
import com.prinera.yovoplugin.adsqueueImplements.interstitial.AdmobInterstitial;
import com.prinera.yovoplugin.adsqueueImplements.interstitial.ChartboostInterstitial;
import com.prinera.yovoplugin.adsqueueImplements.interstitial.FacebookInterstitial;
import com.prinera.yovoplugin.adsqueueImplements.interstitial.MobvistaInterstitial;
import com.prinera.yovoplugin.adsqueueImplements.interstitial.UnityInterstitial;
import com.prinera.yovoplugin.adsqueueImplements.interstitial.VungleInterstitial;
import com.prinera.yovoplugin.adsqueueImplements.rewarded.AdmobRewardedVideo;
import com.prinera.yovoplugin.adsqueueImplements.rewarded.ChartboostRewardedVideo;
import com.prinera.yovoplugin.adsqueueImplements.rewarded.FacebookRewardedVideo;
import com.prinera.yovoplugin.adsqueueImplements.rewarded.UnityRewardedVideo;
import com.prinera.yovoplugin.adsqueueImplements.rewarded.VungleRewardedVideo;
import com.prinera.yovoplugin.datas.BaseData;

/**
 * Базовый класс для реализации баннера AdsQue интерфейса
 *
 */
public abstract class Banner implements AdsQueue {

	// host activity
	private Activity mainActivity;
	// позиция, куда вставить баннер
	// TODO: set gravity to enum
	private int m_gravity;

    /**
     * Indexed directly by the AdNetwork value from getNetworkNum, so its order has to match those
     * values.
     */
    private static String nameNetwork[] = {"admob", "crosspromo", "mobvista", "unity", "facebook", "chartboost", "vungle"};
	
	public Banner(Activity activity, int gravity)
	{
		setActivity(activity);
		setGravity(gravity);
	}

	// содержит информацию о баннере
	private BaseData bannerData;

	public BaseData getBannerData() {
		return bannerData;
	}

	public void setBannerData(BaseData bannerData) {
		this.bannerData = bannerData;
	}

	//////////////////////////// GETTERS AND SETTERS

	private void setActivity(Activity activity)
	{
		mainActivity = activity;
	}
	
	public Activity getActivity()
	{
		return mainActivity;
	}
	// TODO: maybe return gravity enum, and set it with enum
	public int getGravity()
	{
		return m_gravity;
	}
	public void setGravity(int gravity)
	{
		this.m_gravity = gravity;
	}

    public static String getNetwork(AdsQueue ads)
    {
        int num = getNetworkNum(ads);
        // A null or unrecognised ad gives -1, which yields "unknown" instead of an index into
        // nameNetwork.
        return num == -1 ? "unknown" : nameNetwork[num];
    }

    public static String getUID(AdsQueue ads)
    {
        // Only ads whose network name is "crosspromo" get a real uid, read through a YovoBanner
        // cast. Other ads get an empty string, and any exception on the way, such as a failed cast
        // or missing banner data, gives "euid".
        String uid = "";
        try {
            if (getNetwork(ads).contentEquals("crosspromo")) {
                uid = ((YovoBanner) ads).getBannerData().getUid();
            }
        }catch(Exception e)
        {
            uid = "euid";
        }
        return uid;
    }

    public static int getNetworkNum(AdsQueue ads)
    {
        int type = -1;

        // The checks use non-short-circuit | and none returns early, so a later match would
        // overwrite an earlier one. An object matching none, including null, stays -1.
        if(ads instanceof AdmobBanner | ads instanceof AdmobInterstitial | ads instanceof AdmobRewardedVideo)
            type = IAdNotifier.AdNetwork.ADMOB.Value();
        if(ads instanceof YovoBanner)
            type = IAdNotifier.AdNetwork.PRINERA.Value();
        if(ads instanceof MobvistaInterstitial)
            type = IAdNotifier.AdNetwork.MOBVISTA.Value();
        if(ads instanceof UnityRewardedVideo | ads instanceof UnityInterstitial)
            type = IAdNotifier.AdNetwork.UNITY.Value();
        if(ads instanceof FacebookBanner | ads instanceof FacebookInterstitial | ads instanceof FacebookRewardedVideo)
            type = IAdNotifier.AdNetwork.FACEBOOK.Value();
        if (ads instanceof ChartboostInterstitial | ads instanceof ChartboostRewardedVideo)
            type = IAdNotifier.AdNetwork.CHARTBOOST.Value();
        if(ads instanceof VungleInterstitial | ads instanceof VungleRewardedVideo)
            type = IAdNotifier.AdNetwork.VUNGLE.Value();
        return type;
    }

    public static void setSize(View view, float W, float H)
    {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no layout params yet gets plain WRAP_CONTENT params, whose size is then
        // overwritten.
        if(params == null)
        {
            params = new  ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Fractional pixels are truncated. MATCH_PARENT and WRAP_CONTENT pass through unchanged
        // when given as floats, e.g. WRAP_CONTENT's -2 casts back to -2.
        params.width = (int)W;
        params.height = (int)H;
        view.setLayoutParams(params);
    }
}
