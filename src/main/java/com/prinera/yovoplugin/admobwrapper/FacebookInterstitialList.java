/*
 * Keeps one Facebook interstitial per placement id passed in, loads all of them at construction,
 * and tracks a status per slot in a parallel states array that the SDK listener updates. Each
 * slot's listener passes SDK events to the optional notifier with the slot index, queues click
 * reports through JYSDK, and reloads the same ad object after it is dismissed. Show plays the
 * first loaded slot in array order. isLoaded asks the SDK directly, while isLoading and isFailed
 * read the states array, so the two views can briefly disagree.
 */
package com.prinera.yovoplugin.admobwrapper;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.JYSDK;
import com.prinera.yovoplugin.network.ClickCmd;
import com.prinera.yovoplugin.network.STATE_BANNER;
import com.prinera.yovoplugin.network.ShowCmd;

public class FacebookInterstitialList {
    /**
     * Indexed the same as gameId and states: slot i holds the ad built from gameId[i].
     */
    private InterstitialAd[] interstitials;
    /**
     * Status of each slot: LOADING when a load is requested, READY on onAdLoaded, and FAILED on
     * onError or when loadAd throws.
     */
    private STATE_BANNER[] states;
    private Activity activity;
    private void setState(int pos, STATE_BANNER stat) {states[pos] = stat;}
    private Activity getActivity() {return activity;}
    private void setActivity(Activity ac) {activity = ac;}

    public FacebookInterstitialList(final Activity activity, String[] gameId, final IAdNotifier notifier) {
        interstitials = new InterstitialAd[gameId.length];
        setActivity(activity);
        states = new STATE_BANNER[interstitials.length];
        for (int i = 0; i < interstitials.length; i++) {
            final InterstitialAd interstitial = new InterstitialAd(activity, gameId[i]);
            // Effectively final copy of the loop index, so each listener reports events for its
            // own slot; for example, the ad from gameId[2] always reports index 2.
            final int finalI = i;
            setState(finalI, STATE_BANNER.LOADING);
            interstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d("YOVO_FBInter", "onInterstitialDisplayed: " + ad.getPlacementId());
                    if (notifier != null) {
                        notifier.OnAdStarted(IAdNotifier.AdNetwork.FACEBOOK.Value(), finalI);
                    }
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.d("YOVO_FBInter", "onInterstitialDismissed: " + ad.getPlacementId());
                    if (notifier != null) {
                        notifier.OnAdClosed(IAdNotifier.AdNetwork.FACEBOOK.Value(), finalI);
                    }
                    // Reuses the same InterstitialAd object for the next ad, so the slot can be
                    // shown again without rebuilding the array.
                    setState(finalI, STATE_BANNER.LOADING);
                    try {
                        interstitial.loadAd();
                    } catch (Exception e) {
                        setState(finalI, STATE_BANNER.FAILED);
                    }
                }

                @Override
                public void onError(Ad ad, AdError error) {
                    Log.d("YOVO_FBInter", "onError: " + error.getErrorMessage());
                    setState(finalI, STATE_BANNER.FAILED);
                    if (notifier != null) {
                        notifier.OnAdFailedToLoad(IAdNotifier.AdNetwork.FACEBOOK.Value(), finalI);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d("YOVO_FBInter", "onAdLoaded: " + ad.getPlacementId());
                    setState(finalI, STATE_BANNER.READY);
                    if (notifier != null) {
                        notifier.OnAdLoaded(IAdNotifier.AdNetwork.FACEBOOK.Value(), finalI);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("YOVO_FBInter", "onAdClicked: " + ad.getPlacementId());
                    JYSDK.AddCmd(new ClickCmd("facebook", "inter"));
                    if (notifier != null) {
                        notifier.OnAdLeavingApp(IAdNotifier.AdNetwork.FACEBOOK.Value(), finalI);
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("YOVO_FBInter", "onLoggingImpression: " + ad.getPlacementId());
                    if (notifier != null) {
                        notifier.OnAdShowing(IAdNotifier.AdNetwork.FACEBOOK.Value(), finalI);
                    }
                }
            });
            try {
                interstitial.loadAd();
            } catch (Exception e) {
                setState(finalI, STATE_BANNER.FAILED);
            }
            // The slot is stored even when loadAd threw, so checkState still counts a FAILED slot.
            interstitials[i] = interstitial;
        }
    }

    public void Show() {
        // Shows at most one ad: the first slot whose SDK reports a loaded ad. A ShowCmd is queued
        // only when show() returned without throwing, and the loop stops either way.
        for(InterstitialAd inter : interstitials)
            if (inter != null && inter.isAdLoaded()) {
                try {
                    inter.show();
                    JYSDK.AddCmd(new ShowCmd("facebook","inter"));
                } catch (Exception e) {}
                break;
            }
    }

    /**
     * True when any non-null slot has the given status; with an empty gameId array it is always
     * false.
     */
    private boolean checkState(STATE_BANNER state){
        for (int i = 0; i < interstitials.length; i++)
            if (interstitials[i] != null && states[i] == state)
                return true;
        return false;
    }

    /**
     * Asks the SDK rather than the states array, so a slot marked READY counts only if the SDK
     * still treats its ad as loaded.
     */
    public boolean isLoaded() {
        boolean ret = false;
        for(InterstitialAd inter : interstitials)
            if (inter != null && inter.isAdLoaded()) {
                ret = true;
                break;
            }
        return ret;
    }
    public boolean isLoading() { return checkState(STATE_BANNER.LOADING); }
    public boolean isFailed() { return checkState(STATE_BANNER.FAILED); }
}
