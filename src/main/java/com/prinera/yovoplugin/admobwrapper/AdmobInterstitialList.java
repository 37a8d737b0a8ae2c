/*
 * Keeps one AdMob interstitial per ad unit id; all of them load at construction and each reloads
 * as soon as it is closed. Listener events go to the optional notifier with the ad's array index,
 * and clicks that leave the app queue a ClickCmd. Show plays the first loaded interstitial in
 * array order, so lower indexes are preferred. isLoaded, isLoading and isFailed sum up the state
 * of the whole set.
 */
package com.prinera.yovoplugin.admobwrapper;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.prinera.yovoplugin.DeviceInfo;
import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.JYSDK;
import com.prinera.yovoplugin.network.ClickCmd;
import com.prinera.yovoplugin.network.ShowCmd;

public class AdmobInterstitialList {

    private InterstitialAd[] interstitials;
    private Activity activity;
    private IAdNotifier notifier;
    public AdmobInterstitialList(Activity activity, String[] ids, IAdNotifier notifier) {

        this.activity = activity;
        this.notifier = notifier;
        interstitials = new InterstitialAd[ids.length];
        for (int i = 0; i < ids.length; ++i) {
            final InterstitialAd interstitial = new InterstitialAd(activity);
            interstitial.setAdUnitId(ids[i]);
            // Captured copy of i, so each listener reports its own position.
            final int index = i;
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.d("YOVO_AdmobInterList", String.format("onAdLoaded: %d", index));
                    if (notifier != null) notifier.OnAdLoaded(IAdNotifier.AdNetwork.ADMOB.Value(),index);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.d("YOVO_AdmobInterList", String.format("onAdFailedToLoad: %d", index));
                    if (notifier != null) notifier.OnAdFailedToLoad(IAdNotifier.AdNetwork.ADMOB.Value(),index);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    Log.d("YOVO_AdmobInterList", String.format("onAdOpened: %d", index));
                    if (notifier != null) notifier.OnAdStarted(IAdNotifier.AdNetwork.ADMOB.Value(),index);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    Log.d("YOVO_AdmobInterList", String.format("onAdClicked: %d", index));
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    Log.d("YOVO_AdmobInterList", String.format("onAdLeftApplication: %d", index));
                    JYSDK.AddCmd( new ClickCmd("admob", "inter"));
                    if (notifier != null) notifier.OnAdLeavingApp(IAdNotifier.AdNetwork.ADMOB.Value(),index);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.d("YOVO_AdmobInterList", String.format("onAdClosed: %d", index));
                    if (notifier != null) notifier.OnAdClosed(IAdNotifier.AdNetwork.ADMOB.Value(),index);
                    // An InterstitialAd is shown once per load, so it is reloaded right after
                    // closing so that the same slot can be shown again.
                    LoadAd(interstitial);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.d("YOVO_AdmobInterList", String.format("onAdImpression: %d", index));
                }
            });

            // The listener is set before this first request, so no load event is missed.
            LoadAd(interstitial);
            interstitials[i] = interstitial;
        }
    }

    private void LoadAd(InterstitialAd interstitial)
    {
        AdRequest request;
        if(DeviceInfo.DEBUG) {

            request = new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID")
                    .build();
        }else {
            request = new AdRequest.Builder()
                    .build();
        }
        // In debug builds the request also registers a test device; otherwise a plain request is
        // sent.
        interstitial.loadAd(request);
    }

    public boolean isLoaded()
    {
        for (InterstitialAd inter :
                interstitials) {

            // One loaded ad is enough; an empty array gives false.
            if ((inter != null) && inter.isLoaded())
                return true;
        }
        return false;
    }



    public void Show()
    {
        // count goes up before the check, so count - 1 is the index of the ad shown. Example:
        // slots 0 and 1 are not loaded and slot 2 is, so count reaches 3 and the notifier gets
        // index 2.
        int count = 0;

        for (InterstitialAd inter :
                interstitials) {

            ++count;
            if ((inter != null) && inter.isLoaded()){
                // Only one interstitial shows per call; if none is loaded, nothing happens and no
                // ShowCmd is queued.
                inter.show();
                JYSDK.AddCmd( new ShowCmd("admob", "inter"));
                if (notifier != null) notifier.OnAdShowing(IAdNotifier.AdNetwork.ADMOB.Value(),count-1);
                break;
            }
        }
    }

    /**
     * Failed only when no ad is loaded or loading; an empty array counts as failed.
     */
    public boolean isFailed() {
        for (InterstitialAd wrapper : interstitials) {
            if (wrapper.isLoaded() || wrapper.isLoading())
                return false;
        }
        return true;
    }

    /**
     * True if any request is still in flight; false for an empty array.
     */
    public boolean isLoading() {
        for (InterstitialAd wrapper : interstitials) {
            if (wrapper.isLoading())
                return true;
        }
        return false;
    }
}
