// Stand-in for the Mobvista SDK: the activity that the SDK shows its interstitials in.
package com.mobvista.msdk.interstitial.view;

import android.app.Activity;

/**
 * Shows nothing here, unlike the SDK's activity, which displays the interstitial.
 */
public class MVInterstitialActivity extends Activity {
}
