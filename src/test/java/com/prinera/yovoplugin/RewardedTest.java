/*
 * Checks that a rewarded ad from each of five networks, shown in turn, sends the rewarded and show
 * events to the server and reaches the host's rewarded notifier. It then checks that the rewarded
 * queue is asked for again. The account's rewarded queue lists the same networks, one ad each, in
 * the order they are shown.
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
public class RewardedTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void eachNetworksRewardReachesTheHostAndTheServer() throws Exception {
        AdNetwork[] networks = {AdNetwork.ADMOB, AdNetwork.FACEBOOK, AdNetwork.UNITY, AdNetwork.CHARTBOOST, AdNetwork.VUNGLE};
        StringBuilder queue = new StringBuilder();
        // Builds one JSON array entry per network, named by its lower-cased name; the comma goes
        // before every entry but the first, and the closing bracket is added when the data is
        // written.
        for (AdNetwork n : networks)
            queue.append(queue.length() == 0 ? "[" : ",").append("{\"network\":\"").append(n.toString().toLowerCase()).append("\",\"data\":{\"count\":1}}");
        Path data = tmp.getRoot().toPath();
        Host.data(data, "39", "rewarded", queue + "]");
        try (Host.Game game = new Host.Game(data)) {
            game.sdk(networks);
            game.start();
            for (AdNetwork n : networks) {
                game.sdk.ShowRewarded();
                String name = n.toString().toLowerCase();
                // Only the rewarded event is waited for, up to 1000 ms; the show event and the
                // notifier call are checked at once after it.
                assertTrue(name, Host.idleUntil(1000, () -> game.server.saw("/event/rewarded", "network=" + name)));
                assertTrue(name, game.server.saw("/event/show", "network=" + name, "type=rewarded"));
                assertTrue(name, game.rewarded.got("OnAdRewarded " + n.Value() + " "));
            }
            assertTrue(Host.idleUntil(1000, () -> game.server.saw("GET /queue/bytype/rewarded")));
        }
    }
}
