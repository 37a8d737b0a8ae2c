/*
 * Holds one process-wide Facebook rewarded video, created by the first getInstance call and loaded
 * right away. Its listener passes SDK events to the optional notifier, always with index 0, and
 * queues click and reward reports through JYSDK. After the video is closed it calls Load again,
 * which builds a fresh RewardedVideoAd for the same placement id.
 */
package com.prinera.yovoplugin.admobwrapper;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.prinera.yovoplugin.IAdNotifier;
import com.prinera.yovoplugin.JYSDK;
import com.prinera.yovoplugin.network.ClickCmd;
import com.prinera.yovoplugin.network.RewardedCmd;
import com.prinera.yovoplugin.network.ShowCmd;

public class FacebookRewardedObject {
    /**
     * Shared by every getInstance call; arguments given after the first call are ignored.
     */
    private static FacebookRewardedObject self;
    private RewardedVideoAd rewarded;
    private Activity activity;
    private IAdNotifier notifier;
    private String gameId;

    private Activity getActivity() { return activity; }

    public static FacebookRewardedObject getInstance(Activity activity, String id, IAdNotifier notifier) {
        if (self == null) {
            self = new FacebookRewardedObject(activity, id, notifier);
        }
        return self;
    }

    private FacebookRewardedObject(Activity activity, String id, IAdNotifier notifier){
        this.activity = activity;
        this.notifier = notifier;
        gameId = id;
        Load();
    }

    private void Load(){
        // Each call replaces the previous ad object, so Show and isLoaded act on the newest one;
        // the constructor must set activity and gameId before calling this.
        rewarded = new RewardedVideoAd(getActivity(), gameId);
        RewardedVideoAdListener listener = new RewardedVideoAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                Log.d("YOVO_FacebookRewarded", String.format("onError: %s (error %s)", ad.getPlacementId(), error.getErrorMessage()));
                if (notifier != null)
                    notifier.OnAdFailedToLoad(IAdNotifier.AdNetwork.FACEBOOK.Value(), 0);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("YOVO_FacebookRewarded", String.format("onAdLoaded: %s", ad.getPlacementId()));
                if (notifier != null)
                    notifier.OnAdLoaded(IAdNotifier.AdNetwork.FACEBOOK.Value(), 0);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("YOVO_FacebookRewarded", String.format("onAdClicked: %s", ad.getPlacementId()));
                JYSDK.AddCmd(new ClickCmd("facebook", "rewarded"));
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("YOVO_FacebookRewarded", String.format("onLoggingImpression: %s", ad.getPlacementId()));
                if (notifier != null)
                    notifier.OnAdStarted(IAdNotifier.AdNetwork.FACEBOOK.Value(), 0);
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d("YOVO_FacebookRewarded", "onRewardedVideoCompleted");
                JYSDK.AddCmd(new RewardedCmd("facebook"));
                if (notifier != null)
                    notifier.OnAdRewarded(IAdNotifier.AdNetwork.FACEBOOK.Value(), 0 ,"", "");
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d("YOVO_FacebookRewarded", "onRewardedVideoClosed");
                if (notifier != null)
                    notifier.OnAdClosed(IAdNotifier.AdNetwork.FACEBOOK.Value(), 0);
                // Starts the next load once the current video is closed, so a later Show can find
                // an ad ready.
                Load();
            }
        };
        rewarded.setAdListener(listener);

        rewarded.loadAd();
    }

    public void Show() {
        // Does nothing when no ad is loaded; the ShowCmd is queued only after show() has been
        // called.
        if(rewarded != null && isLoaded()) {
            rewarded.show();
            JYSDK.AddCmd(new ShowCmd("facebook","rewarded"));
        }
    }
    public boolean isLoaded() { return rewarded.isAdLoaded(); }
}
