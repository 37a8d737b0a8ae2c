// Stand-in for the Mobvista SDK: the callbacks of an interstitial.
package com.mobvista.msdk.out;

public interface InterstitialListener {
    void onInterstitialLoadSuccess();
    void onInterstitialLoadFail(String errorMsg);
    void onInterstitialShowSuccess();
    void onInterstitialShowFail(String errorMsg);
    void onInterstitialAdClick();
    void onInterstitialClosed();
}
