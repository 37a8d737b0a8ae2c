package com.prinera.yovoplugin.adsqueueImplements.rewarded;

import android.app.Activity;

import com.prinera.yovoplugin.admobwrapper.UnityAdsObject;
import com.prinera.yovoplugin.datas.rewarded.BaseRewardedData;

/**
 * Wraps a UnityAdsObject for the rewarded-video contract, forwarding Show and each state query to
 * the wrapper's video methods without any location argument. Unlike the Admob and Facebook
 * adapters, loading and failure come from the wrapper itself rather than being derived from
 * readiness.
 */
public class UnityRewardedVideo extends BaseRewardedVideo {
    private UnityAdsObject rewardedVideo;

    public UnityAdsObject getRewardedVideo() {
        return rewardedVideo;
    }

    public void setRewardedVideo(UnityAdsObject rewardedVideo) {
        this.rewardedVideo = rewardedVideo;
    }

    public UnityRewardedVideo(Activity activity, UnityAdsObject unityAds, BaseRewardedData rewardedData) {
        super(activity);
        setRewardedData(rewardedData);
        setRewardedVideo(unityAds);
    }

    @Override
    public void Show() {
        getRewardedVideo().ShowVideo();
    }


    @Override
    public boolean isReady() {
        return (getRewardedVideo() != null) ? getRewardedVideo().isLoadedVideo() : false;
    }

    @Override
    public boolean isLoading() {
        return (getRewardedVideo() != null) ? getRewardedVideo().isLoadingVideo() : false;
    }

    @Override
    public boolean isFailed() {
        // With no wrapper the adapter is not ready and not loading but is failed, so a caller
        // treats it as unusable instead of waiting for it.
        return (getRewardedVideo() != null) ? getRewardedVideo().isFailedVideo() : true;
    }
}
