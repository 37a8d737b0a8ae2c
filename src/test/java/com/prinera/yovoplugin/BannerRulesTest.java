/*
 * Checks two banner rules. In the first test, a crosspromo banner whose image cannot be fetched is
 * reported failed and the next entry is shown in its place; hiding and then showing brings the
 * same banner back. In the second, a Facebook banner list keeps its frame gone after a pause and
 * resume once its banner has been reloaded. The first test runs against the local ad server
 * through Host.Game, and the second builds the list directly on a bare activity.
 */
package com.prinera.yovoplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.prinera.yovoplugin.admobwrapper.FacebookBannerList;

import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
            // Both entries have no icon and a 30-second show time, so nothing rotates during the
            // test and any switch to "good" comes from the failure alone.
            Host.data(data, "39", "banner", "[" + Host.crosspromo("broken", img + "missing.png", null, 30, 1) + ","
                    + Host.crosspromo("good", img + "640x100.png", null, 30, 1) + "]");
            game.sdk();
            game.start();
            game.sdk.ShowBanner();

            assertTrue(Host.idleUntil(2000, () -> game.server.saw("/event/show", "uid=good")));
            // The broken entry is reported with reason=2, and the frame count below shows that
            // only one banner reached the screen.
            assertTrue(game.server.saw("/event/failed", "network=crosspromo", "type=banner", "uid=broken", "reason=2"));
            assertEquals(1, BannerTest.shownBanners(game).size());

            game.sdk.HideBanner();
            Host.idle(200);
            assertEquals(0, BannerTest.shownBanners(game).size());
            // Hiding reports OnAdClosed with network 1 and type 0, in the Notifier's "name network
            // type" form.
            assertTrue(game.banner.got("OnAdClosed 1 0"));

            game.sdk.ShowBanner();
            Host.idle(200);
            // Showing again needs no new queue entry: the same frame becomes visible within 200
            // ms.
            assertEquals(1, BannerTest.shownBanners(game).size());
        }
    }

    //  A Facebook banner whose reload spends its last impression stays hidden through a pause
    @Test
    public void aFacebookBannerPastItsLimitStaysHiddenOnResume() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FacebookBannerList list = new FacebookBannerList(activity, new String[]{"facebook-banner"}, Gravity.BOTTOM, null, 1);
        // Lets the list's banner load before Show.
        Host.idle(100);
        list.Show();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The list's frame is the last view added to the content view.
        ViewGroup frame = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, frame.getVisibility());

        //  The network reloads the banner shown
        ((AdView) frame.getChildAt(0)).loadAd();
        Host.idle(100);
        list.Pause();
        list.Resume();
        assertEquals(View.GONE, frame.getVisibility());
    }
}
