/*
 * Drives one Chartboost location through a shared ChartboostAdsObject. The constructor records the
 * location and asks the object to set up an interstitial for it. Show and each status query then
 * pass that same location back to the object.
 */
package com.prinera.yovoplugin.adsqueueImplements.interstitial;

import android.app.Activity;

import com.prinera.yovoplugin.admobwrapper.ChartboostAdsObject;
import com.prinera.yovoplugin.datas.interstitial.BaseInterstitialData;

public class ChartboostInterstitial extends BaseInterstitial {
	private ChartboostAdsObject interstitial;
	private ChartboostAdsObject getInterstitial() {
		return interstitial;
	}
	private void setInterstitial(ChartboostAdsObject interstitial) {
		this.interstitial = interstitial;
	}
	String location;
	String getLocation() {
		return location;
	}
	void setLocation(String location) {
		this.location = location;
	}
	
	public ChartboostInterstitial(Activity activity, ChartboostAdsObject chartboostAds,
			String chartboostLoc, BaseInterstitialData interData) {
		super(activity);
		setInterstitialData(interData);
		setLocation(chartboostLoc);
		setInterstitial(chartboostAds);
		// This uses the chartboostAds parameter directly, so a null object throws here rather than
		// reaching the null checks below.
		chartboostAds.InitInterstitial(getLocation());
	}
	
	@Override
	public void Show() {
		getInterstitial().ShowInterstitial(getLocation());
	}
	
	@Override
	public boolean isReady() {
		// A null object reads as not ready, while isLoading and isFailed below both report true
		// for it.
		return getInterstitial() != null ? getInterstitial().isLoadedInterstitial(getLocation()) : false;
	}

	@Override
	public boolean isLoading() {
		return getInterstitial() != null ? getInterstitial().isLoadingInterstitial(getLocation()) : true;
	}
	
	@Override
	public boolean isFailed() {
		// For example, with a null object the three queries give ready false, loading true and
		// failed true.
		return getInterstitial() != null ? getInterstitial().isFailedInterstitial(getLocation()) : true;
	}
}
