/*
 * Checks crosspromo banner rotation and taps against the local ad server. Two entries with a
 * 3-second show time are shown one after the other, and the queue is fetched again once both are
 * spent. A tap on the shown banner then posts a click event, opens the entry's URL and hides the
 * banner. shownBanners, which other tests also use, finds banners by walking the activity's
 * content view.
 */
package com.prinera.yovoplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    //  The crosspromo banners' frames that are on screen
    static List<ViewGroup> shownBanners(Host.Game game) {
        // A frame counts only if it is visible and its first child is an AppCompatImageView, so
        // hidden frames and other added views are skipped. The list is empty when no banner is on
        // screen.
        List<ViewGroup> shown = new ArrayList<>();
        ViewGroup content = game.activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View v = content.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0
                    && ((ViewGroup) v).getChildAt(0) instanceof AppCompatImageView)
                shown.add((ViewGroup) v);
        }
        return shown;
    }

    @Test
    public void crosspromoBannersRotateAfterTheirShowTime() throws Exception {
        Path data = tmp.getRoot().toPath();
        try (Host.Game game = new Host.Game(data)) {
            String img = game.server.url() + "img/";
            Host.data(data, "39", "banner", "[" + Host.crosspromo("first", img + "640x100.png", null, 3, 1) + ","
                    + Host.crosspromo("second", img + "205x100.png", img + "100x100.png", 3, 1) + "]");
            game.sdk();
            game.start();
            game.sdk.ShowBanner();

            assertTrue(Host.idleUntil(1000, () -> game.server.saw("/event/show", "uid=first")));
            assertEquals(1, shownBanners(game).size());
            // After 1.5 s of the 3-second show time, no request for the second entry may have
            // reached the server.
            Host.idle(1500);
            assertFalse(game.server.saw("uid=second"));
            assertTrue(Host.idleUntil(3000, () -> game.server.saw("/event/show", "uid=second")));
            // Replacing the first banner reports it closed, while the frame count stays at one.
            assertTrue(game.banner.got("OnAdClosed 1 0"));
            assertEquals(1, shownBanners(game).size());
            //  The list ran out: the next one is fetched
            assertTrue(Host.idleUntil(1000, () -> game.server.saw("GET /queue/bytype/banner")));

            //  A tap: event/click with the uid, the URL opened, the banner hidden
            shownBanners(game).get(0).getChildAt(1).performClick();
            assertTrue(Host.idleUntil(1000, () -> game.server.saw("/event/click", "uid=second")));
            Intent opened = shadowOf(game.activity).getNextStartedActivity();
            assertTrue(opened.getDataString().endsWith("https://promo.example/second"));
            assertTrue(game.banner.got("OnAdLeavingApp 1 0"));
            assertEquals(0, shownBanners(game).size());
        }
    }
}
