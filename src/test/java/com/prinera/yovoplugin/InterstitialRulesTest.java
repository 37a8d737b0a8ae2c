/*
 * Checks interstitial queue rules against the local server, and Chartboost's loading and failed
 * states on their own. In the first test, a crosspromo entry with an unreachable image is reported
 * failed and skipped, and AdMob's single impression is shown. A call within the five-second period
 * then shows nothing, and once the period is over the next call goes to Facebook. The second test
 * builds ChartboostAdsObject directly on a bare activity.
 */
package com.prinera.yovoplugin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.prinera.yovoplugin.IAdNotifier.AdNetwork;
import com.prinera.yovoplugin.admobwrapper.ChartboostAdsObject;

import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialRulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void failedEntriesDropCountsRunDownAndThePeriodKeepsItBusy() throws Exception {
        Path data = tmp.getRoot().toPath();
        try (Host.Game game = new Host.Game(data)) {
            Host.data(data, "39", "inter", "[" + Host.crosspromo("broken", game.server.url() + "img/missing.png", null, 10, 1)
                    + ",{\"network\":\"admob\",\"data\":{\"count\":1}},{\"network\":\"facebook\",\"data\":{\"count\":-1}}]");
            // The period is five seconds, counted on the looper's clock that Host.idle advances.
            game.sdk(AdNetwork.ADMOB, AdNetwork.FACEBOOK).SetInterstitialPeriod(5);
            game.start();

            game.sdk.ShowInterstitial();
            assertTrue(Host.idleUntil(1000, () -> game.server.saw("/event/show", "network=admob", "type=inter")));
            assertTrue(game.server.saw("/event/failed", "network=crosspromo", "type=inter", "uid=broken", "reason=2"));

            //  Busy for the period
            game.sdk.ShowInterstitial();
            Host.idle(3000);
            // 3 s after AdMob's show, still inside the period, the second call has shown nothing.
            assertFalse(game.server.saw("/event/show", "network=facebook"));

            //  AdMob's one impression is spent: Facebook comes next
            Host.idle(2500);
            // At 5.5 s the period has passed, so a fresh call is made.
            game.sdk.ShowInterstitial();
            assertTrue(Host.idleUntil(1000, () -> game.server.saw("/event/show", "network=facebook", "type=inter")));
        }
    }

    //  Chartboost: loading until its load is answered, failed only when that load failed
    @Test
    public void chartboostIsFailedOnlyAfterAFailedLoad() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Chartboost.startWithAppId(activity, "chartboost-app", "chartboost-key");
        ChartboostAdsObject chartboost = ChartboostAdsObject.getInstance(activity, null);
        // Loading is reported as soon as each location is initialized, before any answer comes
        // back.
        chartboost.InitInterstitial("chartboost-inter");
        chartboost.InitRewardedVideo("chartboost-rewarded");
        assertTrue(chartboost.isLoadingInterstitial("chartboost-inter") && chartboost.isLoadingVideo("chartboost-rewarded"));
        assertFalse(chartboost.isFailedInterstitial("chartboost-inter") || chartboost.isFailedVideo("chartboost-rewarded"));

        //  An empty location is refused
        chartboost.InitInterstitial("");
        chartboost.InitRewardedVideo("");
        // The refusal of an empty location is only seen after the looper runs.
        Host.idle(100);
        assertTrue(chartboost.isFailedInterstitial("") && chartboost.isFailedVideo(""));
        assertFalse(chartboost.isLoadingInterstitial("") || chartboost.isLoadingVideo(""));
    }
}
