/*
 * Checks that an install-referrer broadcast reaches the local server as an install event. The
 * event carries the device id, advertising id, SDK version, account, application and referrer. The
 * referrer is sent URL-encoded, with '=' as %3D and '&' as %26, and a broadcast with no referrer
 * extra is sent as direct.
 */
package com.prinera.yovoplugin;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallTrackingTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theInstallReferrerIsSentOnceTheAccountAndIdAreKnown() throws Exception {
        Path data = tmp.getRoot().toPath();
        try (Host.Game game = new Host.Game(data)) {
            // The SDK is created before the broadcast, so the account is known when it arrives.
            game.sdk();
            game.activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                    .putExtra("referrer", "utm_source=game&utm_medium=cpc"));
            assertTrue(Host.idleUntil(5000, () -> game.server.saw("GET /event/install?deviceid=", "&gaid=" + DeviceInfo.GAID_ID,
                    "&sdkversion=18.02-3&account=39&application=com.prinera.yovoplugin&referrer=utm_source%3Dgame%26utm_medium%3Dcpc")));

            game.activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER"));
            assertTrue(Host.idleUntil(5000, () -> game.server.saw("GET /event/install", "&referrer=direct")));
        }
    }
}
