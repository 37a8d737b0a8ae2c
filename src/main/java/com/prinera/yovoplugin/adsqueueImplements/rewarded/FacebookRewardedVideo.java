package com.prinera.yovoplugin.adsqueueImplements.rewarded;

import android.app.Activity;

import com.prinera.yovoplugin.admobwrapper.FacebookRewardedObject;
import com.prinera.yovoplugin.datas.rewarded.BaseRewardedData;

/**
 * Wraps a FacebookRewardedObject for the rewarded-video contract by forwarding Show and reading
 * its loaded flag. isLoading is fixed at false and isFailed is defined as not ready, so a caller
 * polling state sees only two outcomes: ready, or failed while the ad is still unloaded.
 */
public class FacebookRewardedVideo extends BaseRewardedVideo {
    private FacebookRewardedObject rewardedVideo;

    public FacebookRewardedObject getRewardedVideo() {
        return rewardedVideo;
    }

    public void setRewardedVideo(FacebookRewardedObject rewardedVideo) {
        this.rewardedVideo = rewardedVideo;
    }

    public FacebookRewardedVideo(Activity activity, FacebookRewardedObject fbRewarded, BaseRewardedData rewardedData) {
        super(activity);
        setRewardedData(rewardedData);
        setRewardedVideo(fbRewarded);
    }

    @Override
    public void Show() {
        getRewardedVideo().Show();
    }


    @Override
    public boolean isReady() {
        // A null wrapper gives false here, which makes isFailed return true.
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
