// Stand-in for the Google Mobile Ads (AdMob) SDK: the callbacks of the rewarded video ad.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void onRewardedVideoAdLoaded();
    void onRewardedVideoAdFailedToLoad(int errorCode);
    void onRewardedVideoCompleted();
    void onRewardedVideoAdOpened();
    void onRewardedVideoStarted();
    void onRewardedVideoAdLeftApplication();
    void onRewardedVideoAdClosed();
    void onRewarded(RewardItem reward);
}
