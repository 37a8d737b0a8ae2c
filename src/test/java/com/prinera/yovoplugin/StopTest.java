/*
 * Checks that Stop removes a shown cross-promotion banner and that nothing more reaches the server
 * afterwards. Showing the banner again must send no show event, and no request may follow when its
 * time runs out.
 */
package com.prinera.yovoplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StopTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void stopHidesTheBannerAndNoRequestFollows() throws Exception {
        Path data = tmp.getRoot().toPath();
        try (Host.Game game = new Host.Game(data)) {
            String img = game.server.url() + "img/";
            // Two cross-promotion banners, first and second, with the same 640x100 image from the
            // test server.
            Host.data(data, "39", "banner", "[" + Host.crosspromo("first", img + "640x100.png", null, 3, 1) + ","
                    + Host.crosspromo("second", img + "640x100.png", null, 3, 1) + "]");
            game.sdk();
            game.start();
            game.sdk.ShowBanner();
            assertTrue(Host.idleUntil(1000, () -> game.server.saw("/event/show", "uid=first")));

            game.sdk.Stop();
            Thread.interrupted();
            assertEquals(0, BannerTest.shownBanners(game).size());
            Host.idle(500);
            // Requests made up to here, after Stop and a 500 ms wait, are the baseline; the next 5
            // seconds must add none.
            int requests = game.server.requests.size();

            //  Shown again, the banner's event/show is not sent, and when its time is up no other follows
            game.sdk.ShowBanner();
            Host.idle(5000);
            assertEquals(requests, game.server.requests.size());
            // Two OnAdShowing calls, one for each ShowBanner, the one after Stop included,
            // although that one sends no event.
            assertEquals(2, game.banner.calls.stream().filter(c -> c.startsWith("OnAdShowing")).count());
        }
    }
}
