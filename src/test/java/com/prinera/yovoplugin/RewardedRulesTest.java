package com.prinera.yovoplugin;

import static org.junit.Assert.assertTrue;

import com.prinera.yovoplugin.IAdNotifier.AdNetwork;

import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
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
            game.sdk(AdNetwork.ADMOB);
            game.start();
            assertTrue(Host.idleUntil(1000, () -> game.server.saw("/event/failed", "network=facebook", "type=rewarded", "reason=1")));

            //  The one video is spent by the first call: the second finds none
            game.sdk.ShowRewarded();
            game.sdk.ShowRewarded();
            assertTrue(game.rewarded.got("OnAdShowError"));
            assertTrue(Host.idleUntil(1000, () -> game.rewarded.got("OnAdRewarded " + AdNetwork.ADMOB.Value())));
        }
    }
}
