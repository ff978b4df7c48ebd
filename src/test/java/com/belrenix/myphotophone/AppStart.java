/*
 * Starts the ConfigServer first and stops it in the finally block, so it stops even if a screen
 * fails. The loop visits up to five screens: it builds each activity from an intent, runs every
 * service that activity queued, runs the main looper, saves the screen, then takes the next
 * started activity that names a component. show and collect produce the output: collect walks the
 * visible views for their texts, and show prints them and draws the decor view into a PNG.
 */
package com.belrenix.myphotophone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start: the host's part, not a test of the run. It starts the config server stand-in,
 * launches the manifest's launcher activity as a phone's launcher does, runs the services it starts,
 * follows the screens it opens, prints each one's texts and saves it as target/start/N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ConfigServer server = ConfigServer.start();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // Resolving the launcher entry takes the first class from the manifest, not from this
            // file.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
            launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            File dir = new File("target/start");
            dir.mkdirs();
            Intent next = launch;
            // Ends after five screens, or sooner when a screen starts no activity that names a
            // component.
            for (int screen = 1; next != null && screen <= 5; screen++) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, next).setup().get();
                // Empties the queue of started services, building and running each one, since
                // Robolectric records a startService call without running the service.
                for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                    Class<? extends Service> kind = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                    Robolectric.buildService(kind, service).create().startCommand(0, 1);
                }
                // Thirty rounds of a 100 ms real sleep followed by a looper idle, about 3 s in
                // all, give work posted back to the main thread time to arrive.
                for (int i = 0; i < 30; i++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                show(activity, new File(dir, screen + "-" + type.getSimpleName() + ".png"));
                // Moves the main looper's clock six seconds ahead, so posts delayed by up to that
                // long run and may start the next screen.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
                next = shadowOf(activity).getNextStartedActivity();
                // Intents with no component cannot be built as activities here, so they are
                // skipped.
                while (next != null && next.getComponent() == null) {
                    next = shadowOf(activity).getNextStartedActivity();
                }
            }
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
        // A view of zero size cannot back a bitmap, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png);
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
