/*
 * Loads and shows a Mobvista interstitial for one unit id, tracking its own load state instead of
 * delegating to a wrapper list. The constructor builds an MVInterstitialHandler with a listener,
 * marks the state LOADING and starts a preload. The listener then moves the state to READY or
 * FAILED and forwards each event to the optional notifier, with network MOBVISTA and index 0. Show
 * opens the SDK's interstitial activity, asks the handler to show and reports the start. The
 * status queries just compare the stored state.
 */
package com.prinera.yovoplugin.adsqueueImplements.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.mobvista.msdk.interstitial.view.MVInterstitialActivity;
import com.mobvista.msdk.out.InterstitialListener;
import com.mobvista.msdk.out.MVInterstitialHandler;
import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.JYSDK;
import com.prinera.yovoplugin.datas.interstitial.BaseInterstitialData;
import com.prinera.yovoplugin.network.ClickCmd;
import com.prinera.yovoplugin.network.STATE_BANNER;
import com.prinera.yovoplugin.network.ShowCmd;

import java.util.HashMap;

public class MobvistaInterstitial  extends BaseInterstitial {
	private String ID;
	private IAdNotifier notifier;
	private MVInterstitialHandler mInterstitialHandler;
	/**
	 * Set to LOADING before the preload, READY on load success, and FAILED on load or show
	 * failure. A successful show, a click or a close leaves it unchanged.
	 */
	private STATE_BANNER state;

	public void setState(STATE_BANNER state) {
		this.state = state;
	}

	public STATE_BANNER getState() {
		return state;
	}

	public MobvistaInterstitial(Activity activity, String id, BaseInterstitialData interData,
			IAdNotifier notifier) {
		super(activity);
		this.ID = id;
		this.notifier = notifier;
		setInterstitialData(interData);
		initHandler();
		// The state becomes LOADING before the preload runs, so any load callback, even one fired
		// during the preload, replaces it instead of being reset to LOADING afterwards.
		setState(STATE_BANNER.LOADING);
		if (mInterstitialHandler != null) {
			mInterstitialHandler.preload();
		}
	}

	private void initHandler() {
		HashMap<String, Object> preloadMap = new HashMap<String, Object>();
		// The handler reads the unit id from this map under the unit_id key.
		preloadMap.put("unit_id", ID);
		mInterstitialHandler = new MVInterstitialHandler(getActivity(), preloadMap);
		mInterstitialHandler.setInterstitialListener(new InterstitialListener() {
			@Override
			public void onInterstitialLoadSuccess() {
				Log.d("YOVO_MOBV", "onInterstitialLoadSuccess");
				setState(STATE_BANNER.READY);
				if (notifier != null)
					notifier.OnAdLoaded(IAdNotifier.AdNetwork.MOBVISTA.Value(),0);
			}

			@Override
			public void onInterstitialLoadFail(String errorMsg) {
				Log.d("YOVO_MOBV", "onInterstitialLoadFail errorMsg:" + errorMsg);
				setState(STATE_BANNER.FAILED);
				if (notifier != null)
					notifier.OnAdFailedToLoad(IAdNotifier.AdNetwork.MOBVISTA.Value(), 0);
			}

			@Override
			public void onInterstitialShowSuccess() {
				Log.d("YOVO_MOBV", "onInterstitialShowSuccess");
				if (notifier != null)
					notifier.OnAdShowing(IAdNotifier.AdNetwork.MOBVISTA.Value(), 0);
			}

			@Override
			public void onInterstitialShowFail(String errorMsg) {
				Log.d("YOVO_MOBV", "onInterstitialShowFail errorMsg:" + errorMsg);
				// A show failure reaches the notifier as OnAdFailedToLoad and sets FAILED, so
				// isReady turns false and isFailed true.
				setState(STATE_BANNER.FAILED);
				if (notifier != null)
					notifier.OnAdFailedToLoad(IAdNotifier.AdNetwork.MOBVISTA.Value(), 0);
			}

			@Override
			public void onInterstitialAdClick() {
				Log.d("YOVO_MOBV", "onInterstitialAdClick");
				// A click queues a ClickCmd tagged mobvista and inter with JYSDK, and is reported
				// to the notifier as the user leaving the app.
				JYSDK.AddCmd(new ClickCmd("mobvista", "inter"));
				if (notifier != null)
					notifier.OnAdLeavingApp(IAdNotifier.AdNetwork.MOBVISTA.Value(), 0);
			}

			@Override
			public void onInterstitialClosed() {
				Log.d("YOVO_MOBV", "onInterstitialClosed");
				if (notifier != null)
					notifier.OnAdClosed(IAdNotifier.AdNetwork.MOBVISTA.Value(), 0);
			}
		});
	}

	@Override
	public void Show() {
		if (mInterstitialHandler != null) {
			// The SDK's interstitial activity is started before the handler's show call. The
			// ShowCmd and OnAdStarted are then sent at once, whichever of the show success or show
			// failure callbacks follows.
			Intent intent = new Intent(getActivity().getApplicationContext(), MVInterstitialActivity.class);
			getActivity().startActivity(intent);
			Log.d("YOVO_MOBV", "onAdStarted");	
			mInterstitialHandler.show();
			JYSDK.AddCmd(new ShowCmd("mobvista", "inter"));
			if (notifier != null)
				notifier.OnAdStarted(IAdNotifier.AdNetwork.MOBVISTA.Value(),0);
		}
	}

	@Override
	public boolean isReady() {
		return getState() == STATE_BANNER.READY;
	}

	@Override
	public boolean isLoading() {
		return getState() == STATE_BANNER.LOADING;
	}

	@Override
	public boolean isFailed() {
		return getState() == STATE_BANNER.FAILED;
	}
}
