/*
 * Binds a shared ChartboostAdsObject to a single rewarded-video location. The constructor stores
 * the location and immediately asks the wrapper to initialise a rewarded video for it. Every later
 * Show or state query passes that same location back to the wrapper. Without a wrapper, isLoading
 * and isFailed both report true while isReady reports false.
 */
package com.prinera.yovoplugin.adsqueueImplements.rewarded;

import android.app.Activity;

import com.prinera.yovoplugin.admobwrapper.ChartboostAdsObject;
import com.prinera.yovoplugin.datas.rewarded.BaseRewardedData;

public class ChartboostRewardedVideo extends BaseRewardedVideo{

    private ChartboostAdsObject rewardedVideo;
    /**
     * The wrapper was initialised only for the value given to the constructor, so changing this
     * later makes the queries ask about a location that was never initialised.
     */
    String location;

    public ChartboostAdsObject getRewardedVideo() {
        return rewardedVideo;
    }

    public void setRewardedVideo(ChartboostAdsObject rewardedVideo) {
        this.rewardedVideo = rewardedVideo;
    }

    String getLocation() {
        return location;
    }

    void setLocation(String location) {
        this.location = location;
    }

    public ChartboostRewardedVideo(Activity activity, ChartboostAdsObject chartboostAds, String location, BaseRewardedData rewardedData) {
        super(activity);
        setRewardedData(rewardedData);
        setLocation(location);
        setRewardedVideo(chartboostAds);
        // chartboostAds is dereferenced here, so the constructor needs a non-null wrapper. The
        // null checks in the queries matter only if setRewardedVideo later clears it.
        chartboostAds.InitRewardedVideo(getLocation());
    }

    @Override
    public void Show() {
        getRewardedVideo().ShowVideo(getLocation());
    }

    @Override
    public boolean isReady() {
        return (getRewardedVideo() != null) ? getRewardedVideo().isLoadedVideo(getLocation()) : false;
    }

    @Override
    public boolean isLoading() {
        return (getRewardedVideo() != null) ? getRewardedVideo().isLoadingVideo(getLocation()) : true;
    }

    @Override
    public boolean isFailed() {
        return (getRewardedVideo() != null) ? getRewardedVideo().isFailedVideo(getLocation()) : true;
    }
}
