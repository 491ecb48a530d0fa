package com.pritedor.step.money.water.sweat.now.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.meta.sdk.ui.login.LoginActivity;
import com.pritedor.step.money.water.sweat.now.tracker.activity.HomeActivity;
import com.pritedor.step.money.water.sweat.now.tracker.common.HomeNavigation;
import com.pritedor.step.money.water.sweat.now.tracker.common.SdkInitializer;
import com.sweat.now.record.daily.fun.R;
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
 * as a PNG in target/screens/. The device has an Android id, as a phone does. On the login screen it
 * does what a new user does (ticks the privacy box, taps "Play as a guest"); on the home screen it taps
 * each of the four tabs (passing the newbie guide that covers them at first) and saves each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final long SETTLE_MILLIS = 20_000;
    private static final long TAB_MILLIS = 3_000;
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
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4a60");
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int screen = 0;
        while (next != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            save(activity, new File(screens, String.format("%02d-%s.png", ++screen, type.getSimpleName())));
            if (activity instanceof LoginActivity) {
                activity.findViewById(R.id.checkbox_privacy).performClick();
                activity.findViewById(R.id.guest_login_area).performClick();
            } else if (activity instanceof HomeActivity) {
                for (int i = 0; i < HomeNavigation.MENU_IDS.length; i++) {
                    int menu = HomeNavigation.MENU_IDS[i];
                    // a newbie guide over the menu takes the first tap, as on a phone
                    while (((HomeActivity) activity).navController.getCurrentDestination().getId() != HomeNavigation.NAVIGATION_IDS[i]) {
                        settle(app, TAB_MILLIS);
                        tap(activity, activity.findViewById(menu));
                    }
                    settle(app, TAB_MILLIS);
                    save(activity, new File(screens, String.format("%02d-%s-%s.png", ++screen, type.getSimpleName(),
                            activity.getResources().getResourceEntryName(menu))));
                }
                return;
            }
            next = settle(app, SETTLE_MILLIS);
        }
    }

    /** Idles the main looper, in real and looper time, until an activity is started or time is up. */
    private static Intent settle(Application app, long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** A finger's tap at the view's centre, through whatever the screen shows over it (the newbie guide). */
    private static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            activity.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(Activity activity, File png) throws Exception {
        String fragments = "";
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    fragments += " " + f.getClass().getSimpleName();
                    Fragment tab = f.getChildFragmentManager().getPrimaryNavigationFragment();
                    fragments += tab == null ? "" : " " + tab.getClass().getSimpleName();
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
