/*
 * Checks that SDK failures are posted to the crash address that Host.Game points at the local
 * server. Three failures are covered: a getInstance call with no activity, a queue entry naming an
 * unknown network, and a call made after the SDK has crashed. Each report is matched by its form
 * fields and the stack trace text it carries.
 */
package com.prinera.yovoplugin;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void failuresArePostedToTheCrashServer() throws Exception {
        Path data = tmp.getRoot().toPath();
        //  A banner entry of a network the SDK does not know crashes the queue
        Host.data(data, "39", "banner", "[{\"network\":\"unknown\",\"data\":{\"count\":1}}]");
        try (Host.Game game = new Host.Game(data)) {
            try {
                // A null activity makes DeviceInfo.Init throw a NullPointerException, which
                // reaches the caller as a YovoException and is also reported.
                YovoSDK.getInstance(null, "39", true);
                fail();
            } catch (YovoException expected) {
            }
            assertTrue(Host.idleUntil(2000, () -> game.server.saw("POST /crash package_name=", "&device_id=", "&android=",
                    "&model=", "&phone_num=", "&sdkversion=18.02-3&stack_trace=com.prinera.yovoplugin.YovoException",
                    "NullPointerException", "at com.prinera.yovoplugin.DeviceInfo.Init")));

            //  The queue's crash is reported, and so is a call after it
            game.sdk().Start();
            // Two reports in all: the one from getInstance and the one from the queue.
            assertTrue(Host.idleUntil(20000, () -> game.server.requests.stream().filter(r -> r.startsWith("POST /crash")).count() >= 2));
            try {
                game.sdk.Stop();
                fail();
            } catch (YovoException expected) {
                // Cleared so that close does not call Stop again.
                game.sdk = null;
            }
            assertTrue(Host.idleUntil(2000, () -> game.server.saw("POST /crash", "YovoException: Yovoplugin is crashed!",
                    "at com.prinera.yovoplugin.YovoSDK.Stop")));
        }
    }
}
