/*
 * Default interstitial that reuses the Banner contract with Gravity.NO_GRAVITY and holds the
 * interstitial data for the network subclasses. Every action here does nothing and every status
 * query returns false. A subclass that overrides only Show and the queries therefore still has
 * Hide, Pause and Resume that do nothing.
 */
package com.prinera.yovoplugin.adsqueueImplements.interstitial;

import android.app.Activity;
import android.view.Gravity;

import com.prinera.yovoplugin.adsqueueImplements.Banner;
import com.prinera.yovoplugin.datas.interstitial.BaseInterstitialData;

public class BaseInterstitial extends Banner {
	private BaseInterstitialData interstitialData;

	public BaseInterstitialData getInterstitialData() {
		return interstitialData;
	}

	public void setInterstitialData(BaseInterstitialData interstitialData) {
		this.interstitialData = interstitialData;
	}

	public BaseInterstitial(Activity activity) {
		super(activity, Gravity.NO_GRAVITY);
	}

	@Override
	public void Show() {
	}

	@Override
	public boolean isReady() {
		// With all three queries false, a bare BaseInterstitial is neither ready, loading nor
		// failed.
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
