/*
 * Support code shared by the SDK tests. Game starts a local ad server process that answers from a
 * data folder, points the SDK's domain and crash address at it, and builds an activity and three
 * recording Notifiers; its sdk and start methods bring the SDK up. Tests write queue answers with
 * data and crosspromo, drive the main looper with idle and idleUntil, and assert on Server.saw and
 * Notifier.got. The expected order is new Game, data, sdk, start, then ad calls, with close
 * (through try-with-resources) stopping the SDK and then the server.
 */
package com.prinera.yovoplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.prinera.yovoplugin.adsqueueImplements.AdsQueue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

//  The game's part in the tests and the example: the main looper, the notifiers and the ad server's stand-in
final class Host {

    //  Runs the main looper for fakeMillis of its clock, a little real time passing at each step
    //  for the SDK's own threads (network, image downloads)
    static void idle(long fakeMillis) {
        idleUntil(fakeMillis, () -> false);
    }

    /**
     * Checks done before each 50 ms step of the looper's clock and once more at the end. For
     * example, idleUntil(1000, ...) runs at most 20 steps, about 200 ms of real sleep. An
     * interrupt restores the thread's flag and returns false at once.
     */
    static boolean idleUntil(long fakeMillis, BooleanSupplier done) {
        for (long t = 0; t < fakeMillis; t += 50) {
            if (done.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The real pause lets the SDK's background threads and the server process make
                // progress between clock steps.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return done.getAsBoolean();
    }

    //  Prints and records each callback of one ad type
    static final class Notifier implements IAdNotifier {
        /**
         * Callbacks may arrive on threads other than the test's, so the list is synchronized.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<>());
        private final String kind;

        Notifier(String kind) {
            this.kind = kind;
        }

        private void call(String s) {
            System.out.println("[" + kind + "] " + s);
            calls.add(s);
        }

        boolean got(String prefix) {
            // Streaming a synchronized list is not covered by its own locking, so the lock is held
            // by hand.
            synchronized (calls) {
                return calls.stream().anyMatch(c -> c.startsWith(prefix));
            }
        }

        @Override public void OnAdLoaded(int network, int type) { call("OnAdLoaded " + network + " " + type); }
        @Override public void OnAdShowing(int network, int type) { call("OnAdShowing " + network + " " + type); }
        @Override public void OnAdStarted(int network, int type) { call("OnAdStarted " + network + " " + type); }
        @Override public void OnAdClosed(int network, int type) { call("OnAdClosed " + network + " " + type); }
        @Override public void OnAdFailedToLoad(int network, int type) { call("OnAdFailedToLoad " + network + " " + type); }
        @Override public void OnAdLeavingApp(int network, int type) { call("OnAdLeavingApp " + network + " " + type); }
        @Override public void OnAdRewarded(int network, int type, String name, String amount) {
            call("OnAdRewarded " + network + " " + type + " " + name + " " + amount);
        }
        @Override public void OnBannerHeight(int height) { call("OnBannerHeight " + height); }
        @Override public void OnAdShowError(int network, int type) { call("OnAdShowError " + network + " " + type); }
    }

    //  Writes the stand-in's answers for an account: name is application, banner, inter or rewarded
    static void data(Path dir, String account, String name, String json) throws IOException {
        // Answers are kept as dataDir/account/name.json, e.g. 39/banner.json.
        Files.createDirectories(dir.resolve(account));
        Files.writeString(dir.resolve(account).resolve(name + ".json"), json);
    }

    //  A crosspromo queue entry; image_only when icon is null
    static String crosspromo(String uid, String image, String icon, int showTime, int count) {
        // The same image fills all three image fields, and the URL, name and description are built
        // from the uid so that tests can match them. With icon null, the icon field holds the text
        // null.
        return "{\"network\":\"crosspromo\",\"data\":{\"image_only\":" + (icon == null) + ",\"uid\":\"" + uid
                + "\",\"url\":\"https://promo.example/" + uid + "\",\"image\":\"" + image
                + "\",\"image_portrait\":\"" + image + "\",\"image_landscape\":\"" + image + "\",\"show_time\":" + showTime
                + ",\"name\":\"Name of " + uid + "\",\"description\":\"About " + uid + "\",\"icon\":\"" + icon
                + "\",\"text_color\":\"#2cba1c\",\"rating\":4,\"count\":" + count + "}}";
    }

    //  The game: its activity, the SDK with its notifiers, and the stand-in server answering from dataDir
    static final class Game implements AutoCloseable {
        final Server server;
        /**
         * Built at field initialization, so it exists before the constructor body runs.
         */
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Notifier banner = new Notifier("banner");
        final Notifier inter = new Notifier("interstitial");
        final Notifier rewarded = new Notifier("rewarded");
        YovoSDK sdk;

        Game(Path dataDir) throws IOException, InterruptedException {
            server = new Server(dataDir);
            // Points the SDK's requests and crash reports at this server before any SDK call is
            // made.
            JYSDK.SetDomain(server.url());
            DeviceInfo.CRASH_DOMAIN = server.url() + "crash";
        }

        //  getInstance, AddNetwork for each network with its ids, SetNotifiers
        YovoSDK sdk(IAdNotifier.AdNetwork... networks) throws YovoException {
            sdk = YovoSDK.getInstance(activity, "39", true);
            for (IAdNotifier.AdNetwork n : networks) {
                // Ids follow the network's lowercase name. CHARTBOOST, for example, gets the app
                // id "chartboost-app|chartboost-key" and the interstitial id "chartboost-inter".
                // UNITY uses DeviceInfo.TEST_UNITY_ID, only ADMOB and FACEBOOK get a banner id,
                // and MOBVISTA gets no rewarded id.
                String name = n.toString().toLowerCase();
                String[] inters = {name + "-inter"}, rewardeds = {name + "-rewarded"};
                String id = name + "-app";
                if (n == IAdNotifier.AdNetwork.CHARTBOOST || n == IAdNotifier.AdNetwork.MOBVISTA) id += "|" + name + "-key";
                if (n == IAdNotifier.AdNetwork.UNITY) id = DeviceInfo.TEST_UNITY_ID;
                boolean banners = n == IAdNotifier.AdNetwork.ADMOB || n == IAdNotifier.AdNetwork.FACEBOOK;
                sdk.AddNetwork(n.Value(), id, banners ? new String[]{name + "-banner"} : null, inters,
                        n == IAdNotifier.AdNetwork.MOBVISTA ? null : rewardeds, null);
            }
            sdk.SetNotifiers(banner, inter, rewarded, null);
            return sdk;
        }

        //  Start, then wait until the queue is built and none of its ads is still loading
        void start() throws YovoException {
            sdk.Start();
            // Waits until at least one ad type's queue list exists.
            idleUntil(20000, () -> JYSDK.GetBanners() != null || JYSDK.GetInterstitials() != null || JYSDK.GetRewardeds() != null);
            // A pause between the two waits, so the loading check below runs only after the queues
            // have had 500 ms to start.
            idle(500);
            idleUntil(20000, () -> !loading());
        }

        private static boolean loading() {
            // A null list, for an ad type with no queue, is skipped.
            for (List<AdsQueue> list : Arrays.asList(JYSDK.GetBanners(), JYSDK.GetInterstitials(), JYSDK.GetRewardeds()))
                if (list != null) for (AdsQueue q : list) if (q.isLoading()) return true;
            return false;
        }

        @Override
        public void close() throws YovoException {
            // Skipped when sdk was never built, or when a test set it to null after Stop had
            // already failed.
            if (sdk != null) sdk.Stop();
            // Clears any interrupt flag left by idleUntil so it does not carry into the next test
            // on this thread.
            Thread.interrupted();
            server.close();
        }
    }

    //  The ad server's stand-in on a free port, answering from dataDir; its request lines are kept
    static final class Server implements AutoCloseable {
        final List<String> requests = Collections.synchronizedList(new ArrayList<>());
        private final Process process;
        private int port;

        Server(Path dataDir) throws IOException, InterruptedException {
            // Runs the server source with the same Java installation as the tests, asking it for a
            // free port.
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            process = new ProcessBuilder(java, "stubs/adserver/AdServer.java", "0", dataDir.toString())
                    .redirectErrorStream(true).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // The server's first output line ends with the port it bound, after the last space;
            // every later line is a request it logged.
            String first = out.readLine();
            port = Integer.parseInt(first.substring(first.lastIndexOf(' ') + 1));
            // A daemon thread, so a server still writing does not keep the test JVM alive; it ends
            // when the process's output closes.
            Thread reader = new Thread(() -> {
                try {
                    for (String line; (line = out.readLine()) != null; ) requests.add(line);
                } catch (IOException ignored) {
                }
            });
            reader.setDaemon(true);
            reader.start();
        }

        String url() {
            return "http://127.0.0.1:" + port + "/";
        }

        boolean saw(String... parts) {
            synchronized (requests) {
                // True when a single request line contains every part, so parts given together
                // must all appear in the same request.
                return requests.stream().anyMatch(r -> { for (String p : parts) if (!r.contains(p)) return false; return true; });
            }
        }

        @Override
        public void close() {
            process.destroy();
        }
    }
}
