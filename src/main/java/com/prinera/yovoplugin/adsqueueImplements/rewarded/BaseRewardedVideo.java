/*
 * Base class for the rewarded-video adapters. It reuses the Banner machinery with
 * Gravity.NO_GRAVITY and holds the BaseRewardedData that each subclass passes in. Its do-nothing
 * defaults make a bare instance never ready, loading or failed, and make it ignore Show, Hide,
 * Pause and Resume.
 */
package com.prinera.yovoplugin.adsqueueImplements.rewarded;

import android.app.Activity;
import android.view.Gravity;

import com.prinera.yovoplugin.adsqueueImplements.Banner;
import com.prinera.yovoplugin.datas.rewarded.BaseRewardedData;

public class BaseRewardedVideo extends Banner {

    /**
     * Each subclass constructor sets this right after calling super, so it is null only on a bare
     * base instance.
     */
    private BaseRewardedData  rewardedData;

    public BaseRewardedData getRewardedData() {
        return rewardedData;
    }

    public void setRewardedData(BaseRewardedData rewardedData) {
        this.rewardedData = rewardedData;
    }

    public BaseRewardedVideo(Activity activity) {
        super(activity, Gravity.NO_GRAVITY);
    }

    @Override
    public void Show() {
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isFailed() {
        return false;
    }

    @Override
    public void Hide() {
    }

    @Override
    public void Pause() {
    }

    @Override
    public void Resume() {
    }
}
