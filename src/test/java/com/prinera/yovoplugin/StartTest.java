/*
 * Checks what Start does with an account's data. The application settings must reach DeviceInfo
 * and the banner's layout, and the three queues must be built only from networks the host added. A
 * queue entry for a network that was not added must be reported as a failed event. A second test
 * checks the hex form of an MD5 digest.
 */
package com.prinera.yovoplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prinera.yovoplugin.IAdNotifier.AdNetwork;
import com.prinera.yovoplugin.adsqueueImplements.banner.AdmobBanner;
import com.prinera.yovoplugin.adsqueueImplements.interstitial.AdmobInterstitial;
import com.prinera.yovoplugin.adsqueueImplements.rewarded.AdmobRewardedVideo;

import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void startAppliesTheApplicationSettingsAndBuildsTheQueues() throws Exception {
        Path data = tmp.getRoot().toPath();
        // Gravity 49 is Gravity.TOP | Gravity.CENTER_HORIZONTAL (48 | 1), the value the banner
        // check below expects. The colour here loses to the host's SetBackgroundColor.
        Host.data(data, "39", "application", "{\"gravity\":49,\"period\":7,\"need_back\":true,\"back_color\":\"#123456\"}");
        Host.data(data, "39", "banner", "[{\"network\":\"admob\",\"data\":{\"count\":2}}]");
        // The inter queue names admob and mobvista, but only ADMOB is added, so one interstitial
        // is built and mobvista is reported with reason 1.
        Host.data(data, "39", "inter", "[{\"network\":\"admob\",\"data\":{\"count\":1}},{\"network\":\"mobvista\",\"data\":{\"count\":1}}]");
        Host.data(data, "39", "rewarded", "[{\"network\":\"admob\",\"data\":{\"count\":1}}]");
        try (Host.Game game = new Host.Game(data)) {
            game.sdk(AdNetwork.ADMOB).SetBackgroundColor("#ABCDEF");
            game.sdk.Start();

            // The wait ends once the rewarded list exists and a failed event has been sent, or
            // after 10 seconds.
            assertTrue(Host.idleUntil(10000, () -> JYSDK.GetRewardeds() != null && game.server.saw("/event/failed")));
            assertTrue(game.banner.got("OnBannerHeight " + DeviceInfo.BANNER_HEIGHT_PX));
            assertTrue(game.server.saw("GET /application?account=39", "gaid=" + DeviceInfo.GAID_ID));
            assertTrue(game.server.saw("GET /queue/all?account=39"));
            //  The host's colour stays; the other settings come from application.json
            assertEquals("#ABCDEF", DeviceInfo.YOVO_BACKGROUND);
            assertTrue(DeviceInfo.YOVO_NEEDBACK);
            assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, bannerGravity(game.activity));

            assertTrue(JYSDK.GetBanners().get(0) instanceof AdmobBanner);
            assertEquals(1, JYSDK.GetInterstitials().size());
            assertTrue(JYSDK.GetInterstitials().get(0) instanceof AdmobInterstitial);
            assertTrue(JYSDK.GetRewardeds().get(0) instanceof AdmobRewardedVideo);
            //  Mobvista was not added
            assertTrue(game.server.saw("GET /event/failed", "network=mobvista", "type=inter", "reason=1"));
        }
    }

    //  The gravity of the AdMob banner's view, the one view the SDK added with an ad unit
    private static int bannerGravity(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View v = content.getChildAt(i);
            // Only the AdMob AdView is looked for; its layout params are cast to FrameLayout's
            // because the content view is a FrameLayout.
            if (v instanceof com.google.android.gms.ads.AdView)
                return ((FrameLayout.LayoutParams) v.getLayoutParams()).gravity;
        }
        // -1 when no AdMob view is found, so the gravity assertion fails instead of throwing.
        return -1;
    }

    @Test
    public void md5KeepsTheLeadingZeroOfEachByte() {
        // The MD5 of a starts with the byte 0c; writing a byte without padding would give c and a
        // 31-character string instead of 32.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", DeviceInfo.md5("a"));
    }
}
