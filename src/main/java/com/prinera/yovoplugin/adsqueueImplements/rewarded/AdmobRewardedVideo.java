/*
 * Wraps an AdmobRewardedObject so it fits the BaseRewardedVideo contract. Show is passed straight
 * to the wrapper, and readiness mirrors the wrapper's loaded flag. Failure is just the negation of
 * readiness, so an ad that has not finished loading counts as failed, never as loading.
 */
package com.prinera.yovoplugin.adsqueueImplements.rewarded;

import android.app.Activity;

import com.prinera.yovoplugin.admobwrapper.AdmobRewardedObject;
import com.prinera.yovoplugin.datas.rewarded.BaseRewardedData;

public class AdmobRewardedVideo extends BaseRewardedVideo {
    private AdmobRewardedObject rewardedVideo;

    public AdmobRewardedObject getRewardedVideo() {
        return rewardedVideo;
    }

    public void setRewardedVideo(AdmobRewardedObject rewardedVideo) {
        this.rewardedVideo = rewardedVideo;
    }

    public AdmobRewardedVideo(Activity activity, AdmobRewardedObject admobRewarded, BaseRewardedData rewardedData) {
        super(activity);
        setRewardedData(rewardedData);
        setRewardedVideo(admobRewarded);
    }

    @Override
    public void Show() {
        getRewardedVideo().Show();
    }


    @Override
    public boolean isReady() {
        // With no wrapper set this reports not ready, and through isFailed the adapter then also
        // reports failed.
        return (getRewardedVideo() != null) ? getRewardedVideo().isLoaded() : false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isFailed() {
      return !isReady();
    }
}
