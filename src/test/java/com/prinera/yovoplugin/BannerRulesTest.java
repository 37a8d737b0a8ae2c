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
public class BannerRulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aBrokenImageFailsToTheNextBannerAndHideShowKeepsIt() throws Exception {
        Path data = tmp.getRoot().toPath();
        try (Host.Game game = new Host.Game(data)) {
            String img = game.server.url() + "img/";
            Host.data(data, "39", "banner", "[" + Host.crosspromo("broken", img + "missing.png", null, 30, 1) + ","
                    + Host.crosspromo("good", img + "640x100.png", null, 30, 1) + "]");
            game.sdk();
            game.start();
            game.sdk.ShowBanner();

            assertTrue(Host.idleUntil(2000, () -> game.server.saw("/event/show", "uid=good")));
            assertTrue(game.server.saw("/event/failed", "network=crosspromo", "type=banner", "uid=broken", "reason=2"));
            assertEquals(1, BannerTest.shownBanners(game).size());

            game.sdk.HideBanner();
            Host.idle(200);
            assertEquals(0, BannerTest.shownBanners(game).size());
            assertTrue(game.banner.got("OnAdClosed 1 0"));

            game.sdk.ShowBanner();
            Host.idle(200);
            assertEquals(1, BannerTest.shownBanners(game).size());
        }
    }
}
