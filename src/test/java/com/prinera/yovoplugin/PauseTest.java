/*
 * Checks that pausing the application stops a crosspromo banner's show time. With a 2-second show
 * time, the second banner is not shown during 5 s of pause, and after resuming it follows within 3
 * s.
 */
package com.prinera.yovoplugin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aPausedBannerKeepsItsShowTimeUntilResumed() throws Exception {
        Path data = tmp.getRoot().toPath();
        try (Host.Game game = new Host.Game(data)) {
            String img = game.server.url() + "img/";
            Host.data(data, "39", "banner", "[" + Host.crosspromo("first", img + "640x100.png", null, 2, 1) + ","
                    + Host.crosspromo("second", img + "640x100.png", null, 2, 1) + "]");
            game.sdk();
            game.start();
            game.sdk.ShowBanner();
            assertTrue(Host.idleUntil(1000, () -> game.server.saw("/event/show", "uid=first")));

            game.sdk.OnApplicationPause(true);
            // 5 s is more than twice the show time, so a timer that kept running through the pause
            // would already have rotated.
            Host.idle(5000);
            assertFalse(game.server.saw("/event/show", "uid=second"));

            game.sdk.OnApplicationPause(false);
            assertTrue(Host.idleUntil(3000, () -> game.server.saw("/event/show", "uid=second")));
        }
    }
}
