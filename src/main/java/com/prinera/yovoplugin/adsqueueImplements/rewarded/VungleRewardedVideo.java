/*
 * Wraps a VungleAdsObject that serves several placement locations. For Show and each parameterless
 * state query, the adapter asks the wrapper to pick a location through
 * getLocation(locations.length) and then acts on that location. Overloads that take an explicit
 * location let callers target one placement directly. Show always plays the chosen placement with
 * the "rewarded" type string.
 */
package com.prinera.yovoplugin.adsqueueImplements.rewarded;

import android.app.Activity;

import com.prinera.yovoplugin.admobwrapper.VungleAdsObject;
import com.prinera.yovoplugin.datas.rewarded.BaseRewardedData;

public class VungleRewardedVideo extends BaseRewardedVideo {

    private VungleAdsObject rewardedVideo;
    /**
     * Only the array's length is read in this class, and the wrapper's getLocation turns that
     * count into a location string.
     */
    String[] locations;

    public VungleAdsObject getRewardedVideo() {
        return rewardedVideo;
    }

    public void setRewardedVideo(VungleAdsObject rewardedVideo) {
        this.rewardedVideo = rewardedVideo;
    }

    String[] getLocations() {
        return locations;
    }

    void setLocations(String[] locations) {
        this.locations = locations;
    }


    public VungleRewardedVideo(Activity activity, VungleAdsObject vungleAds, String[] locations, BaseRewardedData rewardedData) {
        super(activity);
        setRewardedData(rewardedData);
        setLocations(locations);
        setRewardedVideo(vungleAds);
    }

    @Override
    public void Show() {
        getRewardedVideo().getLocation(getLocations().length);
        Show(getRewardedVideo().getLocation(getLocations().length));
    }

    public void Show(String location) {
        getRewardedVideo().Show(location, "rewarded");
    }

    @Override
    public boolean isReady() {
        // The parameterless queries dereference both the wrapper and the locations array before
        // any null check, so both must be set. Only the overloads that take a location fall back
        // to a default when the wrapper is null.
        return isReady(getRewardedVideo().getLocation(getLocations().length));
    }

    public boolean isReady(String location){
        return (getRewardedVideo() != null) ? getRewardedVideo().isReady(location) : false;
    }

    @Override
    public boolean isLoading() {
        return getRewardedVideo().isLoading(getRewardedVideo().getLocation(getLocations().length));
    }

    public boolean isLoading(String location){
        return (getRewardedVideo() != null) ? getRewardedVideo().isLoading(location) : true;
    }

    @Override
    public boolean isFailed() {
        return (getRewardedVideo() != null) ? getRewardedVideo().isFailed(getRewardedVideo().getLocation(getLocations().length)) : true;
    }

    public boolean isFailed(String location){
        return (getRewardedVideo() != null) ? getRewardedVideo().isFailed(location) : true;
    }
}
