/*
 * Adapts a shared VungleAdsObject to the interstitial contract, with overloads that target a given
 * location. The no-argument Show and status queries use the object's location at index 0. Every
 * Show passes the tag inter along with the location. The one-argument queries treat a null object
 * as not ready, loading and failed.
 */
package com.prinera.yovoplugin.adsqueueImplements.interstitial;

import android.app.Activity;

import com.prinera.yovoplugin.admobwrapper.VungleAdsObject;
import com.prinera.yovoplugin.datas.interstitial.BaseInterstitialData;

public class VungleInterstitial extends BaseInterstitial {
	private VungleAdsObject interstitial;
	private VungleAdsObject getInterstitial() {
		return interstitial;
	}
	private void setInterstitial(VungleAdsObject interstitial) {
		this.interstitial = interstitial;
	}
	String[] locations;
	String[] getLocations() {
		return locations;
	}
	void setLocations(String[] locations) {
		this.locations = locations;
	}
	
	public VungleInterstitial(Activity activity, VungleAdsObject vungleAds,
			String[] vungleLocs, BaseInterstitialData interData) {
		super(activity);
		setInterstitialData(interData);
		setLocations(vungleLocs);
		setInterstitial(vungleAds);
	}
	
	@Override
	public void Show() {
		Show(getInterstitial().getLocation(0));
	}
	/**
	 * Plays the ad at the given location; the second argument tags it as an interstitial show.
	 */
	public void Show(String location) {
		getInterstitial().Show(location,"inter");
	}
	
	@Override
	public boolean isReady() {
		return isReady(getInterstitial().getLocation(0));
	}
	public boolean isReady(String location) {
		return getInterstitial() != null ? getInterstitial().isReady(location) : false;
	}

	@Override
	public boolean isLoading() {
		return getInterstitial().isLoading(getInterstitial().getLocation(0));
	}
	public boolean isLoading(String location) {
		// A null object counts as still loading here, whereas isReady(String) reports it as not
		// ready.
		return getInterstitial() != null ? getInterstitial().isLoading(location) : true;
	}
	
	@Override
	public boolean isFailed() {
		// This checks for a null object before reading location 0, so a null object returns true
		// instead of calling getLocation.
		return getInterstitial() != null ? getInterstitial().isFailed(getInterstitial().getLocation(0)) : true;
	}
	public boolean isFailed(String location) {
		return getInterstitial() != null ? getInterstitial().isFailed(location) : true;
	}
}
