package com.prinera.yovoplugin.adsqueueImplements.interstitial;

import android.app.Activity;

import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.admobwrapper.FacebookInterstitialList;
import com.prinera.yovoplugin.datas.interstitial.BaseInterstitialData;

public class FacebookInterstitial extends BaseInterstitial {	
	private FacebookInterstitialList interList;
	public FacebookInterstitialList getInterList() {
		return interList;
	}
	public void setInterList(FacebookInterstitialList interList) {
		this.interList = interList;
	}
	public FacebookInterstitial(Activity m_Activity, String[] ids, BaseInterstitialData interData, IAdNotifier notifier) {
		super(m_Activity);
		setInterstitialData(interData);
		setInterList(new FacebookInterstitialList(m_Activity, ids, notifier));
	}

	@Override
	public void Show() {
		getInterList().Show();
	}

	@Override
	public boolean isReady() {
		return getInterList().isLoaded();
	}
	
	@Override
	public boolean isLoading() {
		return getInterList().isLoading();
	}
	
	@Override
	public boolean isFailed() {
		return getInterList().isFailed();
	}
}
