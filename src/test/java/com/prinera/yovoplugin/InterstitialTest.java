/*
 * Checks a crosspromo interstitial end to end. ShowInterstitial starts YovoInterstitialActivity,
 * which shows the entry's name and description, closes on its close button, and opens the entry's
 * URL when its body is touched. The entry allows two impressions: the first show is closed, the
 * second is tapped, and then the queue is fetched again. Robolectric only records started
 * activities, so opened builds each one from the recorded intent.
 */
package com.prinera.yovoplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.prinera.yovoplugin.admobwrapper.YovoInterstitialActivity;

import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    //  The activity that ShowInterstitial started, built as the system would
    private static YovoInterstitialActivity opened(Host.Game game) {
        // Takes the oldest intent not yet consumed, so each call matches one ShowInterstitial.
        Intent started = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(YovoInterstitialActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(YovoInterstitialActivity.class, started).setup().get();
    }

    @Test
    public void aCrosspromoInterstitialOpensItsActivity() throws Exception {
        Path data = tmp.getRoot().toPath();
        try (Host.Game game = new Host.Game(data)) {
            String img = game.server.url() + "img/";
            // With an icon the entry is not image-only, and count 2 allows the two shows below.
            Host.data(data, "39", "inter", "[" + Host.crosspromo("star", img + "720x405.png", img + "144x144.png", 10, 2) + "]");
            game.sdk();
            game.start();

            game.sdk.ShowInterstitial();
            // Runs the looper so the show takes place and the activity start is recorded.
            Host.idle(200);
            YovoInterstitialActivity activity = opened(game);
            assertEquals("Name of star", ((TextView) activity.findViewById(R.id.Title)).getText().toString());
            assertEquals("About star", ((TextView) activity.findViewById(R.id.ShortInfo)).getText().toString());
            assertTrue(game.server.saw("/event/show", "network=crosspromo", "type=inter", "uid=star"));
            activity.findViewById(R.id.Close).performClick();
            assertTrue(game.inter.got("OnAdClosed 1 0"));
            assertTrue(activity.isFinishing());
            // Closing clears the interstitial data the SDK kept for the activity.
            assertNull(JYSDK.GetYovoInterstitialData());

            //  A touch: event/click with the uid, the URL opened, the activity finished
            game.sdk.ShowInterstitial();
            Host.idle(200);
            activity = opened(game);
            // A bare ACTION_DOWN at the origin is enough for the body to count as a tap.
            activity.findViewById(R.id.body).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            assertTrue(game.inter.got("OnAdLeavingApp 1 0"));
            assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("https://promo.example/star"));
            assertTrue(activity.isFinishing());
            assertTrue(Host.idleUntil(1000, () -> game.server.saw("/event/click", "type=inter", "uid=star")));
            //  Both impressions spent: the next queue is fetched
            assertTrue(Host.idleUntil(1000, () -> game.server.saw("GET /queue/bytype/inter")));
        }
    }
}
