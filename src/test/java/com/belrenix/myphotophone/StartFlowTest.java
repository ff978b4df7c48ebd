/*
 * Drives the app's launch from end to end under Robolectric, then checks the start screen. Each
 * launch test either starts a local config server or leaves the port empty. launch() then builds
 * SplashActivity and runs the MoreAppDownloadService it starts. It waits for that service's HTTP
 * calls on the shared APIClient dispatcher, then advances the main looper to follow Splash to
 * SkipActivity and on to Main1Activity. The asserts read what the served config left in AppPrefs,
 * in shared preferences and in static fields of Const, AllKeyList and AllAdsKeyPlace.
 * startScreen() skips the launch for tests of the start screen's own buttons and dialogs.
 */
package com.belrenix.myphotophone;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrenix.myphotophone.AdsFlowWise.AllKeyList;
import com.belrenix.myphotophone.AdsFlowWise.Const;
import com.belrenix.myphotophone.AdsWithAdmobOnly.AllAdsKeyPlace;
import com.belrenix.myphotophone.Exit.ExitActivity;
import com.belrenix.myphotophone.Exit.MoreAppDownloadService;
import com.belrenix.myphotophone.Exit.SkipActivity;
import com.belrenix.myphotophone.activity.Main1Activity;
import com.belrenix.myphotophone.activity.SplashActivity;
import com.belrenix.myphotophone.sdk.APIClient;
import com.belrenix.myphotophone.sdk.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Jobs 1 and 2: launch through Splash and SkipActivity, and the start screen. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * The Robolectric application of the running test, used for resources, preferences and shadow
     * checks.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ConfigServer server;

    @After
    public void tearDown() {
        // server stays null in tests that never call serve(), such as the server-down test and the
        // one with its own HttpServer.
        if (server != null) server.stop();
        // Const.cf is static and outlives the test; the cf test sets it to "true", and
        // startScreen() in a later test would then show the blocking dialog.
        Const.cf = "false";
    }

    /** Starts the config server stand-in on the port of the app's base_url. */
    private void serve() throws Exception {
        // The server listens on the port parsed from base_url, so the app's requests reach it
        // without any change to the URL.
        server = ConfigServer.start(Uri.parse(app.getString(R.string.base_url)).getPort());
    }

    /** Launches the app as the phone does, runs the service Splash starts, and follows it to the start screen. */
    private Main1Activity launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric only records the service Splash started and does not run it, so the test
        // checks the intent and builds the service itself.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MoreAppDownloadService.class.getName(), service.getComponent().getClassName());
        // Flags 0 and start id 1, as for a first plain start.
        Robolectric.buildService(MoreAppDownloadService.class, service).create().startCommand(0, 1);
        // The calls run on OkHttp threads, off the paused main looper, so the test can only see
        // that they ended by polling the client's dispatcher.
        Dispatcher requests = ((OkHttpClient) APIClient.getClient().callFactory()).dispatcher();
        // Polls at most 200 times, 50 ms each (10 s), until no call is running or queued. If calls
        // are still busy, it goes on anyway.
        for (int i = 0; i < 200 && requests.runningCallsCount() + requests.queuedCallsCount() > 0; i++) {
            Thread.sleep(50);
        }
        // 5900 ms with no new screen, then 100 ms more with SkipActivity started, pins Splash's
        // hand-off to the six-second mark.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent skip = shadowOf(splash).getNextStartedActivity();
        assertEquals(SkipActivity.class.getName(), skip.getComponent().getClassName());
        // Splash finishes itself, so Back cannot return to it.
        assertTrue(splash.isFinishing());
        // SkipActivity is only created, not resumed: its onCreate already starts Main1Activity.
        Intent main = shadowOf(Robolectric.buildActivity(SkipActivity.class, skip).create().get()).getNextStartedActivity();
        assertEquals(Main1Activity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(Main1Activity.class, main).setup().get();
    }

    private Main1Activity startScreen() {
        return Robolectric.buildActivity(Main1Activity.class).setup().get();
    }

    @Test
    public void launchStoresServedConfigAndOpensStartScreenAfterSixSeconds() throws Exception {
        serve();
        // The start screen reached through the full launch stays open.
        assertFalse(launch().isFinishing());
        // Each value below is one the config server served, read back from where the service
        // stored it: prefs, a named preference file and static fields.
        assertEquals("AM", new AppPrefs(app).getPri());
        assertEquals("am-rectangle", app.getSharedPreferences("app_prefs", 0).getString("ad_rect", null));
        assertEquals("https://example.com/new-app", Const.curl);
        assertEquals(3, Const.cnt);
        assertEquals(9, Const.crossPlatformData.size());
        assertEquals("com.example.callrecorder", Const.crossPlatformData.get(0).getPackageName());
        assertEquals("am-interstitial", AllKeyList.AM_INTERTITIAL);
        assertEquals("fb-native-banner", AllAdsKeyPlace.BG_Native_Banner);
    }

    @Test
    public void gridShowsServedAppsAndTapOpensThatAppsStorePage() throws Exception {
        serve();
        Main1Activity main = launch();
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        // One grid item for each of the nine served cross-platform apps.
        assertEquals(9, grid.getAdapter().getItemCount());
        // Cross-platform apps come first, in server order.
        View first = grid.getChildAt(0);
        // getChildAt works here because setup() has already laid out the grid.
        assertEquals("Photo Frames", ((TextView) first.findViewById(R.id.txtAppName)).getText().toString());
        first.findViewById(R.id.LL_Main).performClick();
        // The tap opens a market details URI built from the app's package_name.
        assertEquals(Uri.parse("market://details?id=com.example.photoframes"), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void configWithoutHotlinksStillStoresAdKeysAndPromotedApps() throws Exception {
        // Config with only a json_data block and one cross-platform app, and no list of hotlinks.
        byte[] json = ("{\"json_data\":{\"CF\":\"false\",\"AM_FB_PRIORITY\":\"FB\",\"AM_INTERSTITIAL\":\"bare-interstitial\"},"
                + "\"cross_platform_data\":[{\"app_name\":\"Photo Frames\",\"package_name\":\"com.example.photoframes\"}]}")
                .getBytes(StandardCharsets.UTF_8);
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", Uri.parse(app.getString(R.string.base_url)).getPort()), 0);
        bare.createContext("/config", exchange -> {
            // The length sent is the byte count, which matches what is written next.
            exchange.sendResponseHeaders(200, json.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(json);
            }
        });
        bare.start();
        try {
            launch();
        } finally {
            // Stopped in finally so the port is freed even when launch() fails; 0 means no wait
            // for open exchanges.
            bare.stop(0);
        }
        // With no hotlinks the count stays 0, while the ad keys and the single promoted app are
        // still stored.
        assertEquals(0, Const.cnt);
        assertEquals(1, Const.crossPlatformData.size());
        assertEquals("FB", new AppPrefs(app).getPri());
        assertEquals("bare-interstitial", AllKeyList.AM_INTERTITIAL);
    }

    @Test
    public void serverDownSplashStillMovesOnToStartScreen() throws Exception {
        // No server on the port: the calls fail, yet launch() still passes its Splash, Skip and
        // Main checks.
        Main1Activity main = launch();
        assertFalse(main.isFinishing());
        // No dialog of any kind appears after the failed fetch.
        assertNull(ShadowDialog.getLatestDialog());
        // No priority was stored, and AppPrefs reads it back as empty.
        assertEquals("", new AppPrefs(app).getPri());
    }

    @Test
    public void shareSendsPromoBannerAndText() {
        // Opened directly, so Const keeps whatever values it holds at that point.
        Main1Activity main = startScreen();
        main.findViewById(R.id.txt_sharebtn).performClick();
        // Share starts a chooser; the actual send intent is carried in its EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("My Photo Phone\nCreated By :https://play.google.com/store/apps/details?id=com.belrenix.myphotophone",
                send.getStringExtra(Intent.EXTRA_TEXT));
        // The first share attaches the banner image it wrote to the media store.
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The image store takes no second banner: the text goes alone.
        shadowOf(app.getContentResolver()).registerOutputStreamSupplier(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/2"),
                () -> { throw new IllegalStateException("storage refused"); });
        // Writing the second banner to image row 2 now throws, and the share still goes out, with
        // text alone.
        main.findViewById(R.id.txt_sharebtn).performClick();
        send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("My Photo Phone"));
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void rateWithoutStoreShowsToast() {
        Main1Activity main = startScreen();
        // With activity checks on, startActivity throws when nothing resolves the intent, which
        // sends the rate button to its no-store branch.
        shadowOf(app).checkActivities(true);
        main.findViewById(R.id.txt_ratebtn).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cfTrueShowsBlockingDialogWhoseButtonOpensCurl() {
        // Both statics are set before the screen is built, so its onCreate already sees them.
        Const.cf = "true";
        Const.curl = "https://example.com/moved";
        Main1Activity main = startScreen();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable: Back or an outside tap cannot close the dialog, so the only way on is
        // its button.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.down).performClick();
        assertEquals(Uri.parse("https://example.com/moved"), shadowOf(main).getNextStartedActivity().getData());
    }

    /**
     * The first Back's dialog is closed with ll_ok, which keeps the app open; the second Back's
     * ll_yes starts ExitActivity and finishes the start screen.
     */
    @Test
    public void backShowsExitDialogAndYesOpensExitActivityWhichEndsTheApp() {
        Main1Activity main = startScreen();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_ok).performClick();
        assertFalse(dialog.isShowing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_yes).performClick();
        Intent exit = shadowOf(main).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(main.isFinishing());
        ExitActivity exitActivity = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        // ExitActivity finishes itself within two seconds of looper time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(exitActivity.isFinishing());
    }
}
