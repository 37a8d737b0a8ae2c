/*
 * An interstitial ad whose loaded content goes into a YovoInterstitialStaticData that is shared
 * with a separate full-screen activity. It uses YovoBanner's load-state counting for its
 * downloads. Show hands that data to JYSDK, starts YovoInterstitialActivity, records a show
 * command and notifies. Hide, Pause and Resume do nothing here.
 */
package com.prinera.yovoplugin.adsqueueImplements;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;

import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.JYSDK;
import com.prinera.yovoplugin.admobwrapper.YovoInterstitialActivity;
import com.prinera.yovoplugin.datas.YovoInterstitialStaticData;
import com.prinera.yovoplugin.datas.banner.YovoBannerData;
import com.prinera.yovoplugin.network.STATE_BANNER;
import com.prinera.yovoplugin.network.ShowCmd;

public class YovoInterstitialBase extends YovoBanner {


    protected YovoInterstitialStaticData interstitialStaticData;

    /**
     * One loader per content slot, sized by itemMax; subclasses create and start each one.
     */
    protected ImageLoaderInterstitial[] imageInters;


    public YovoInterstitialBase(Activity activity, YovoBannerData bannerData, IAdNotifier notifier, int itemMax) {
        // NO_GRAVITY because the interstitial is not placed in this activity's layout.
        super(activity, Gravity.NO_GRAVITY);

        setBannerData(bannerData);

        setState(STATE_BANNER.LOADING);

        interstitialStaticData = new YovoInterstitialStaticData();
        interstitialStaticData.setNotifier(notifier);

        imageInters = new ImageLoaderInterstitial[itemMax];

        mNotifier = notifier;
    }

    public void Show() {
        // The shared data is handed to JYSDK before the activity is started. startActivity is
        // called on the activity, so the intent needs no new-task flag even though it is built
        // from the application context.
        JYSDK.SetYovoInterstitialData(interstitialStaticData);
        getActivity().startActivity(new Intent(getActivity().getApplicationContext(), YovoInterstitialActivity.class));

        JYSDK.AddCmd(new ShowCmd("crosspromo", "inter", getBannerData().getUid()));

        if (mNotifier != null) {
            mNotifier.OnAdShowing(IAdNotifier.AdNetwork.PRINERA.Value(), 0);
        }
    }

    public void Hide() {
    }

    public void Pause(){
    }

    public void Resume(){
    }

}
