/*
 * Exposes the interstitial of a shared UnityAdsObject through the BaseInterstitial contract.
 * Unlike the Chartboost wrapper, the constructor starts no initialisation and only stores the data
 * and the object. Show and the status queries forward to the object. A null object reads as not
 * ready, not loading and failed.
 */
package com.prinera.yovoplugin.adsqueueImplements.interstitial;

import android.app.Activity;

import com.prinera.yovoplugin.admobwrapper.UnityAdsObject;
import com.prinera.yovoplugin.datas.interstitial.BaseInterstitialData;

public class UnityInterstitial extends BaseInterstitial {
	private UnityAdsObject interstitial;
	private UnityAdsObject getInterstitial() {
		return interstitial;
	}
	private void setInterstitial(UnityAdsObject interstitial) {
		this.interstitial = interstitial;
	}
	
	public UnityInterstitial(Activity activity, UnityAdsObject unityAds, BaseInterstitialData interData) {
		super(activity);
		setInterstitialData(interData);
		setInterstitial(unityAds);
	}
	
	@Override
	public void Show() {
		// Show has no null check, so it requires a non-null object.
		getInterstitial().ShowInterstitial();
	}
	
	@Override
	public boolean isReady() {
		return getInterstitial() != null ? getInterstitial().isLoadedInterstitial() : false;
	}

	@Override
	public boolean isLoading() {
		return getInterstitial() != null ? getInterstitial().isLoadingInterstitial() : false;
	}
	
	@Override
	public boolean isFailed() {
		return getInterstitial() != null ? getInterstitial().isFailedInterstitial() : true;
	}
}
