package com.pritedor.step.money.water.sweat.now.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;
import com.sweat.now.record.daily.fun.server.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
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
 * The start (README: {@code mvn -B test -Dtest=AppStart}): Robolectric plays Android's part. It
 * starts the local server of stubs/, points the app's server setting at it, creates HabitGiftApp
 * from the manifest, launches the manifest's launcher activity and then each activity the app
 * starts, idling the main looper until the app settles. Each screen reached is printed and saved
 * as a PNG in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final long SETTLE_MILLIS = 20_000;
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalServer(0).start();
        System.setProperty(SdkInitializer.SERVER_URL_PROPERTY, server.getUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int screen = 0;
        while (next != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            save(activity, new File(screens, String.format("%02d-%s.png", ++screen, type.getSimpleName())));
            next = settle(app);
        }
    }

    /** Idles the main looper, in real and looper time, until an activity is started or time is up. */
    private static Intent settle(Application app) throws InterruptedException {
        for (long waited = 0; waited < SETTLE_MILLIS; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void save(Activity activity, File png) throws Exception {
        String fragments = "";
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    fragments += " " + f.getClass().getSimpleName();
                }
            }
        }
        System.out.println("screen: " + activity.getClass().getName() + (fragments.isEmpty() ? "" : " fragment:" + fragments));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
