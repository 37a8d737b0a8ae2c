/*
 * Checks that an interstitial queue of six networks, each with one impression, shows them in queue
 * order, one per ShowInterstitial call. It also checks that the queue is fetched again once all
 * are spent. All six networks are added through Host.Game.sdk, so every entry finds its network.
 */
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
public class InterstitialNetworksTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void eachNetworkShowsItsInterstitialInTurn() throws Exception {
        String[] networks = {"admob", "facebook", "unity", "chartboost", "vungle", "mobvista"};
        StringBuilder queue = new StringBuilder();
        // Builds e.g. [{"network":"admob","data":{"count":1}},{"network":"facebook",...}], with
        // the first entry opening the array.
        for (String n : networks) queue.append(queue.length() == 0 ? "[" : ",").append("{\"network\":\"").append(n).append("\",\"data\":{\"count\":1}}");
        Path data = tmp.getRoot().toPath();
        Host.data(data, "39", "inter", queue + "]");
        try (Host.Game game = new Host.Game(data)) {
            game.sdk(AdNetwork.ADMOB, AdNetwork.FACEBOOK, AdNetwork.UNITY, AdNetwork.CHARTBOOST, AdNetwork.VUNGLE, AdNetwork.MOBVISTA);
            game.start();
            for (String n : networks) {
                game.sdk.ShowInterstitial();
                assertTrue(n, Host.idleUntil(1000, () -> game.server.saw("/event/show", "network=" + n, "type=inter")));
                // A pause before the next call, so each show event is matched to its own network.
                Host.idle(500);
            }
            assertTrue(Host.idleUntil(1000, () -> game.server.saw("GET /queue/bytype/inter")));
        }
    }
}
