/*
 * Checks that Start with an account the server has no data for falls back to queues built from the
 * added networks. The banner queue holds one Facebook banner, since only Facebook has banner
 * units. The interstitials are AdMob's then Facebook's. There is one AdMob rewarded video, since
 * only AdMob has rewarded units.
 */
package com.prinera.yovoplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.prinera.yovoplugin.IAdNotifier.AdNetwork;
import com.prinera.yovoplugin.adsqueueImplements.banner.FacebookBanner;
import com.prinera.yovoplugin.adsqueueImplements.interstitial.AdmobInterstitial;
import com.prinera.yovoplugin.adsqueueImplements.interstitial.FacebookInterstitial;
import com.prinera.yovoplugin.adsqueueImplements.rewarded.AdmobRewardedVideo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartUnknownAccountTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void anUnknownAccountGetsTheDefaultQueueOfTheAddedNetworks() throws Exception {
        // The server is started alone over an empty temporary folder, so account 404 has no data.
        try (Host.Server server = new Host.Server(tmp.getRoot().toPath())) {
            JYSDK.SetDomain(server.url());
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            YovoSDK sdk = YovoSDK.getInstance(activity, "404", true);
            sdk.AddNetwork(AdNetwork.ADMOB.Value(), "admob-app", null,
                    new String[]{"inter-unit"}, new String[]{"rewarded-unit"}, null);
            sdk.AddNetwork(AdNetwork.FACEBOOK.Value(), "fb-device", new String[]{"fb-banner"},
                    new String[]{"fb-inter"}, null, null);
            sdk.Start();

            // The test goes on once the rewarded list exists, or fails after 10 seconds.
            assertTrue(Host.idleUntil(10000, () -> JYSDK.GetRewardeds() != null));
            assertTrue(server.saw("GET /queue/all?account=404"));
            assertEquals(1, JYSDK.GetBanners().size());
            assertTrue(JYSDK.GetBanners().get(0) instanceof FacebookBanner);
            //  In the order the networks were added
            assertTrue(JYSDK.GetInterstitials().get(0) instanceof AdmobInterstitial);
            assertTrue(JYSDK.GetInterstitials().get(1) instanceof FacebookInterstitial);
            assertEquals(1, JYSDK.GetRewardeds().size());
            assertTrue(JYSDK.GetRewardeds().get(0) instanceof AdmobRewardedVideo);
            sdk.Stop();
            // Stop runs before the server closes, and any interrupted flag left on the test thread
            // is cleared so it does not reach later code on that thread.
            Thread.interrupted();
        }
    }
}
