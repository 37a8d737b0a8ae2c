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
    public AdmobInterstitialList(Activity activity, String[] id, IAdNotifier notifier) {

        int i = 0;
        int size = id.length;

        this.activity = activity;
        this.notifier = notifier;
        interstitials = new InterstitialAd[size];
        for (i = 0; i < size; ++i) {
            final InterstitialAd tmp_interstitial = new InterstitialAd(activity);
            tmp_interstitial.setAdUnitId(id[i]);
            final int tmp_i = i;
            tmp_interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.d("YOVO_AdmobInterList", String.format("onAdLoaded: %d", tmp_i));
                    if (notifier != null) notifier.OnAdLoaded(IAdNotifier.AdNetwork.ADMOB.Value(),tmp_i);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.d("YOVO_AdmobInterList", String.format("onAdFailedToLoad: %d", tmp_i));
                    if (notifier != null) notifier.OnAdFailedToLoad(IAdNotifier.AdNetwork.ADMOB.Value(),tmp_i);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    Log.d("YOVO_AdmobInterList", String.format("onAdOpened: %d", tmp_i));
                    if (notifier != null) notifier.OnAdStarted(IAdNotifier.AdNetwork.ADMOB.Value(),tmp_i);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    Log.d("YOVO_AdmobInterList", String.format("onAdClicked: %d", tmp_i));
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    Log.d("YOVO_AdmobInterList", String.format("onAdLeftApplication: %d", tmp_i));
                    JYSDK.AddCmd( new ClickCmd("admob", "inter"));
                    if (notifier != null) notifier.OnAdLeavingApp(IAdNotifier.AdNetwork.ADMOB.Value(),tmp_i);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Log.d("YOVO_AdmobInterList", String.format("onAdClosed: %d", tmp_i));
                    if (notifier != null) notifier.OnAdClosed(IAdNotifier.AdNetwork.ADMOB.Value(),tmp_i);
                    LoadAd(tmp_interstitial);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Log.d("YOVO_AdmobInterList", String.format("onAdImpression: %d", tmp_i));
                }
            });

            LoadAd(tmp_interstitial);
            interstitials[i] = tmp_interstitial;
        }
    }

    private void LoadAd(InterstitialAd tmp_interstitial)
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
        tmp_interstitial.loadAd(request);
    }

    public boolean isLoaded()
    {
        for (InterstitialAd inter :
                interstitials) {

            if ((inter != null) && inter.isLoaded())
                return true;
        }
        return false;
    }



    public void Show()
    {
        int tmp_i = 0;

        for (InterstitialAd inter :
                interstitials) {

            ++tmp_i;
            if ((inter != null) && inter.isLoaded()){
                inter.show();
                JYSDK.AddCmd( new ShowCmd("admob", "inter"));
                if (notifier != null) notifier.OnAdShowing(IAdNotifier.AdNetwork.ADMOB.Value(),tmp_i-1);
                break;
            }
        }
    }

    public boolean isFailed() {
        for (InterstitialAd wrapper : interstitials) {
            if (wrapper.isLoaded() || wrapper.isLoading())
                return false;
        }
        return true;
    }

    public boolean isLoading() {
        for (InterstitialAd wrapper : interstitials) {
            if (!wrapper.isLoading())
                return false;
        }
        return true;
    }
}
