/*
 * Wraps an AdmobInterstitialList, built in the constructor from the ids and notifier, so the ads
 * queue can treat it like any other interstitial. Show and the three status queries delegate to
 * that list. Hide, Pause and Resume keep the empty versions inherited from BaseInterstitial.
 */
package com.prinera.yovoplugin.adsqueueImplements.interstitial;

import android.app.Activity;

import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.admobwrapper.AdmobInterstitialList;
import com.prinera.yovoplugin.datas.interstitial.BaseInterstitialData;

public class AdmobInterstitial extends BaseInterstitial {	  
	private AdmobInterstitialList interList;
	public AdmobInterstitialList getInterList() {
		return interList;
	}
	public void setInterList(AdmobInterstitialList interList) {
		this.interList = interList;
	}
	public AdmobInterstitial(Activity activity, String[] ids, BaseInterstitialData interData, IAdNotifier notifier) {
		super(activity);
		setInterstitialData(interData);
		setInterList(new AdmobInterstitialList(activity, ids, notifier));
	}

	@Override
	public void Show() {
		getInterList().Show();
	}

	@Override
	public boolean isReady() {
		// Readiness is the list's isLoaded result.
		return getInterList().isLoaded();
	}
	
	@Override
	public boolean isFailed() {
		return getInterList().isFailed();
	}
	
	@Override
	public boolean isLoading() {
		return getInterList().isLoading();
	}
}
