/*
 * Drives the SDK as a game's activity would, against an ad server at the yovo.server property or a
 * local default. It adds six networks, shows a banner, an interstitial and a rewarded ad, pauses
 * and resumes, and stops, then shows a toast and a popup through the support library. It asserts
 * nothing: each step prints a marker line, and the output between markers shows what the SDK did.
 * The Host.idle calls between steps give posted work and the server's answers time to run before
 * the next step.
 */
package com.prinera.yovoplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.elvaro.support.IPopups;
import com.elvaro.support.Support;
import com.prinera.yovoplugin.IAdNotifier.AdNetwork;
import com.prinera.yovoplugin.admobwrapper.YovoInterstitialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

//  The host's part, as a game's activity plays it: run with the ad server's stand-in started first (README)
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() throws Exception {
        String server = System.getProperty("yovo.server", "http://127.0.0.1:8765/");
        JYSDK.SetDomain(server);
        // Crash reports go under the same domain as the ads, with crash appended to the domain as
        // JYSDK gives it back.
        DeviceInfo.CRASH_DOMAIN = JYSDK.GetDomain() + "crash";

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        YovoSDK sdk = YovoSDK.getInstance(activity, "39", true);
        // A typed null, so each of these arguments passes no list of ad units at all rather than
        // an empty one.
        String[] none = null;
        sdk.AddNetwork(AdNetwork.ADMOB.Value(), "admob-app", new String[]{"admob-banner"},
                new String[]{"admob-inter"}, new String[]{"admob-rewarded"}, none);
        sdk.AddNetwork(AdNetwork.FACEBOOK.Value(), "fb-device", new String[]{"fb-banner"},
                new String[]{"fb-inter"}, new String[]{"fb-rewarded"}, none);
        sdk.AddNetwork(AdNetwork.UNITY.Value(), DeviceInfo.TEST_UNITY_ID, none, new String[]{"video"}, new String[]{"rewardedVideo"}, none);
        // The Chartboost app id and signature are given as one string joined by a bar, as are
        // Mobvista's app and key below.
        sdk.AddNetwork(AdNetwork.CHARTBOOST.Value(), "cb-app|cb-signature", none,
                new String[]{"cb-inter"}, new String[]{"cb-rewarded"}, none);
        sdk.AddNetwork(AdNetwork.VUNGLE.Value(), "vungle-app", none,
                new String[]{"VUNGLE_INTER"}, new String[]{"VUNGLE_REWARDED"}, none);
        sdk.AddNetwork(AdNetwork.MOBVISTA.Value(), "mv-app|mv-key", none, new String[]{"mv-inter"}, none, none);
        Host.Notifier interstitials = new Host.Notifier("interstitial");
        // The fourth notifier is passed as null.
        sdk.SetNotifiers(new Host.Notifier("banner"), interstitials, new Host.Notifier("rewarded"), null);
        sdk.Start();
        Host.idle(3000);

        System.out.println("-- ShowBanner");
        sdk.ShowBanner();
        Host.idle(12000);

        System.out.println("-- ShowInterstitial");
        sdk.ShowInterstitial();
        Host.idle(500);
        // An interstitial may open YovoInterstitialActivity through an intent. Robolectric records
        // that intent instead of starting the activity, so the test builds the activity from it
        // and presses its Close button. When no such intent was recorded, this step is skipped.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null && YovoInterstitialActivity.class.getName().equals(started.getComponent().getClassName())) {
            Activity inter = Robolectric.buildActivity(YovoInterstitialActivity.class, started).setup().get();
            System.out.println("-- YovoInterstitialActivity shown, Close pressed");
            inter.findViewById(R.id.Close).performClick();
        }
        Host.idle(500);

        System.out.println("-- ShowRewarded");
        sdk.ShowRewarded();
        Host.idle(500);

        System.out.println("-- OnApplicationPause(true), (false)");
        sdk.OnApplicationPause(true);
        Host.idle(500);
        sdk.OnApplicationPause(false);
        Host.idle(500);

        System.out.println("-- Stop");
        sdk.Stop();
        // Clears any interrupted flag left on the test thread after Stop, so the waits that follow
        // run normally.
        Thread.interrupted();
        Host.idle(500);

        Support support = new Support(activity, new IPopups() {
            @Override public void OnDialogClickBut(int button, String params) { System.out.println("[popups] OnDialogClickBut " + button + " " + params); }
            @Override public void OnAppTryExit(int escape) { System.out.println("[popups] OnAppTryExit " + escape); }
            @Override public void OnDialogEscape(String params) { System.out.println("[popups] OnDialogEscape " + params); }
        });
        support.ToastShow(0, "Hello from the game");
        // Robolectric draws no toast, so its text is read back through ShadowToast.
        System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        support.ShowPopups("quest=1", "Quest", "Take the quest?", "Yes", "No");
        Host.idle(100);
        // The popup is read back as the latest dialog Robolectric saw. Its positive button,
        // labelled Yes, is clicked so the IPopups callback prints what it receives.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println("-- popup: " + shadowOf(dialog).getMessage() + ", Yes pressed");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle(100);
    }
}
