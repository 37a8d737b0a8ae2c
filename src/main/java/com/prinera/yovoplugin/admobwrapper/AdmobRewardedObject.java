/*
 * Wraps the AdMob rewarded video ad behind one shared object made by getInstance. The constructor
 * initializes MobileAds and starts the first load, and every close calls Load again, so a new ad
 * is requested after each viewing. Listener events go to the optional notifier, always with index
 * 0, and clicks, rewards and shows queue commands to JYSDK.
 */
package com.prinera.yovoplugin.admobwrapper;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.JYSDK;
import com.prinera.yovoplugin.network.ClickCmd;
import com.prinera.yovoplugin.network.RewardedCmd;
import com.prinera.yovoplugin.network.ShowCmd;

public class AdmobRewardedObject {
    /**
     * Holds the single shared object that getInstance creates once and then returns.
     */
    private static AdmobRewardedObject self;

    private RewardedVideoAd rewarded;



    private Activity activity;

    private Activity getActivity() {
        return activity;
    }

    private IAdNotifier notifier;
    private String gameId;

    /**
     * Only the first call's activity, id and notifier take effect; later calls with other values
     * still get the original object.
     */
    public static AdmobRewardedObject getInstance(Activity activity,  String id, IAdNotifier notifier) {
        if(self==null){
            self = new AdmobRewardedObject(activity, id, notifier);
        }
        return self;
    }

    private AdmobRewardedObject(Activity activity,  String id,  IAdNotifier notifier) {
        this.activity = activity;
        this.notifier = notifier;
        this.gameId = id;
        MobileAds.initialize(this.getActivity());
        Load();

    }

    private void Load()
    {
        // Each Load fetches the shared instance again and sets the listener again, so the listener
        // is in place before every request.
        rewarded = MobileAds.getRewardedVideoAdInstance(this.getActivity());
        rewarded.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.d("YOVO_AdmobRewardedList", String.format("onAdLoaded: %d", 0));
                if (notifier != null) notifier.OnAdLoaded(IAdNotifier.AdNetwork.ADMOB.Value(),0);
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

                Log.d("YOVO_AdmobRewardedList", String.format("onAdFailedToLoad: %d (error %d)", 0, i));
                if (notifier != null) notifier.OnAdFailedToLoad(IAdNotifier.AdNetwork.ADMOB.Value(),0);
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d("YOVO_AdmobRewardedList", String.format("onRewardedVideoCompleted: %d", 0));
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.d("YOVO_AdmobRewardedList", String.format("onAdOpened: %d", 0));
                if (notifier != null) notifier.OnAdStarted(IAdNotifier.AdNetwork.ADMOB.Value(),0);
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.d("YOVO_AdmobRewardedList", String.format("onStarted: %d", 0));
                // OnAdShowing is sent when playback starts, not from Show, so calling Show with no
                // loaded ad reports nothing.
                if (notifier != null) notifier.OnAdShowing(IAdNotifier.AdNetwork.ADMOB.Value(),0);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.d("YOVO_AdmobRewardedList", String.format("onAdLeftApplication: %d", 0));
                JYSDK.AddCmd( new ClickCmd("admob", "rewarded"));
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.d("YOVO_AdmobRewardedList", String.format("onAdClosed: %d", 0));
                if (notifier != null) notifier.OnAdClosed(IAdNotifier.AdNetwork.ADMOB.Value(),0);
                // Requesting a new ad after every close keeps one ready for the next Show.
                Load();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.d("YOVO_AdmobRewardedList", String.format("onRewarded (%d)! currency: %s amount: %d", 0,  rewardItem.getType(), rewardItem.getAmount()));
                // The notifier gets the reward amount as a string made by Integer.toString.
                JYSDK.AddCmd( new RewardedCmd("admob"));
                if (notifier != null) notifier.OnAdRewarded(IAdNotifier.AdNetwork.ADMOB.Value(),0, rewardItem.getType(), Integer.toString(rewardItem.getAmount()));
            }
        });

        // gameId is the ad unit id used for every request.
        rewarded.loadAd(gameId,
                new AdRequest.Builder().build());
    }

    public boolean isLoaded()
    {
        return rewarded.isLoaded();
    }
    public void Show()
    {
        // Show does nothing unless an ad is loaded; the ShowCmd is queued right after show is
        // called.
        if( isLoaded() ) {
            rewarded.show();
            JYSDK.AddCmd( new ShowCmd("admob", "rewarded"));
        }


    }

}
