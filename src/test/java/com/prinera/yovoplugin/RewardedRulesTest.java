/*
 * Checks rewarded queue rules against the local server. A queue entry for a network that was not
 * added is reported failed with reason=1. One impression serves only one ShowRewarded, a call with
 * nothing ready gets OnAdShowError, and a shown video is rewarded. The Vungle test builds
 * VungleAdsObject directly and checks how an unknown placement maps to the default one.
 */
package com.prinera.yovoplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.prinera.yovoplugin.IAdNotifier.AdNetwork;
import com.prinera.yovoplugin.admobwrapper.VungleAdsObject;

import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedRulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aNetworkNotAddedFailsAndNothingReadyIsAShowError() throws Exception {
        Path data = tmp.getRoot().toPath();
        Host.data(data, "39", "rewarded", "[{\"network\":\"facebook\",\"data\":{\"count\":1}},{\"network\":\"admob\",\"data\":{\"count\":1}}]");
        try (Host.Game game = new Host.Game(data)) {
            // Only AdMob is added, so the Facebook entry fails while the queue loads.
            game.sdk(AdNetwork.ADMOB);
            game.start();
            assertTrue(Host.idleUntil(1000, () -> game.server.saw("/event/failed", "network=facebook", "type=rewarded", "reason=1")));

            //  The one video is spent by the first call: the second finds none
            game.sdk.ShowRewarded();
            game.sdk.ShowRewarded();
            assertTrue(game.rewarded.got("OnAdShowError"));
            // The reward arrives only after the looper runs, with AdMob's network value as its
            // first argument.
            assertTrue(Host.idleUntil(1000, () -> game.rewarded.got("OnAdRewarded " + AdNetwork.ADMOB.Value())));
        }
    }

    //  Vungle: an unknown placement stands for the default one, loading until a placement is playable
    @Test
    public void vungleTakesTheFirstPlayablePlacementAsItsDefault() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VungleAdsObject vungle = VungleAdsObject.getInstance(activity, "vungle-app", new String[]{"vungle-rewarded"}, null);
        // Before any placement is playable, an unknown placement reports loading and not failed.
        assertTrue(vungle.isLoading("unknown"));
        assertFalse(vungle.isFailed("unknown"));

        // Running the looper lets the placement become playable and be taken as the default.
        Host.idle(100);
        assertEquals("vungle-rewarded", vungle.getDefault());
        assertTrue(vungle.isReady("unknown"));
    }
}
