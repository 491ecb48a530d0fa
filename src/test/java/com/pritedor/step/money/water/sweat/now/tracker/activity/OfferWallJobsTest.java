package com.pritedor.step.money.water.sweat.now.tracker.activity;

import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.awaitStarted;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.idle;
import static com.pritedor.step.money.water.sweat.now.tracker.activity.HomeScreenTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.core.meta.install.GPDownloadReceiver;
import com.app.meta.sdk.core.meta.installprogress.InstallingProgressActivity;
import com.app.meta.sdk.richox.withdraw.RichOXWithdraw;
import com.app.meta.sdk.richox.withdraw.WithdrawCallback;
import com.app.meta.sdk.richox.withdraw.model.AssetInfo;
import com.app.meta.sdk.ui.detail.AdvertiserDetailActivity;
import com.app.meta.sdk.ui.dialog.CommonErrorDialogMedium;
import com.app.meta.sdk.ui.detail.info.AdvertiserInfoActivity;
import com.app.meta.sdk.ui.detail.info.OfferExtInfoActivity;
import com.app.meta.sdk.ui.MetaOfferWallActivity;
import com.app.meta.sdk.ui.login.LoginActivity;
import com.app.meta.sdk.ui.ongoing.OnGoingActivity;
import com.app.meta.sdk.ui.privilege.PrivilegeActivity;
import com.app.meta.sdk.ui.privilege.select_game.SelectGameActivity;
import com.app.meta.sdk.ui.search.SearchActivity;
import com.app.meta.sdk.ui.search.genre.SearchGenreActivity;
import com.app.meta.sdk.ui.widget.guideview.Guide;
import com.pritedor.step.money.water.sweat.now.tracker.common.AppContextHolder;
import com.pritedor.step.money.water.sweat.now.tracker.offerwall.activity.MineKeepPlayingActivity;
import com.pritedor.step.money.water.sweat.now.tracker.splash.SplashActivity;
import com.pritedor.step.money.water.sweat.now.tracker.third.richox.RichOxManager;
import com.sweat.now.record.daily.fun.R;
import com.sweat.now.record.daily.fun.server.TestServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Jobs of the offer wall from the app's start (guest login, the ticket tab): the games with their rewards, a
 * game's detail with its offers and info page, and a game started, installed and played until its play-time
 * offer pays, once, then opened from its Play. The device stands in through Robolectric: its network, Google Play's install session, the
 * package manager and the usage stats.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // one guest, as a user reopening the app: the game is played in job 3
public class OfferWallJobsTest {

    private static final String SOLITAIRE = "com.example.solitaire";

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void job1TheTicketTabListsTheServersGamesWithTheirRewards() throws Exception {
        String shown = texts(ticketTab("0a1b2c3d4e5f6071").getWindow().getDecorView());

        assertTrue(shown, shown.contains("| Solitaire Garden | 200 | Word Quest | 350 | Lucky Slots | 570 |")); // each card holds its item
    }

    @Test
    public void job2ATappedGameShowsItsOffersAndItsInfoPage() throws Exception {
        Activity detail = openSolitaire(ticketTab("1a1b2c3d4e5f6071"));
        assertTrue(hasGuide(detail)); // the newbie guide to the offers and Play is on the detail (it was put on home)

        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("| 60 | Play 0 minutes in total | Play for 10 minutes |"));
        RecyclerView offers = detail.findViewById(R.id.recyclerView);
        offers.scrollToPosition(offers.getAdapter().getItemCount() - 1); // the speed-up tag of the privilege makes the offers longer
        idle(500);
        shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("| 30 | Daily sign-in |"));
        detail.findViewById(R.id.imageView_adv_info).performClick();
        Activity info = launch(awaitStarted(app, AdvertiserInfoActivity.class));
        assertTrue(texts(info.getWindow().getDecorView()).contains("Classic solitaire with a garden to grow."));
    }

    @Test
    public void job3AGameInstalledAndPlayedTenMinutesPaysItsPlayTimeOfferOnceAndListsItsRecord() throws Exception {
        HomeActivity home = ticketTab("2a1b2c3d4e5f6071");
        Activity detail = openSolitaire(home);
        installAndPlay(detail, SOLITAIRE, 12);

        assertNotNull(awaitText(detail.getWindow().getDecorView(), "0h 12min")); // the SDK refreshes the detail in the background
        View claim = detail.findViewById(R.id.durationV2RewardingOfferView).findViewById(R.id.textView_action);
        assertTrue(claim.isShown());
        claim.performClick();
        idle(3000);
        assertEquals(100 + 50 + 60, coins(), 0); // the newbie reward, the install offer, the first ten minutes (of two stages of 120)
        claim.performClick();
        idle(3000);
        assertEquals(210, coins(), 0);

        detail.finish(); // reopened, the detail lists the reward paid among the game's records
        idle(1000);
        Activity reopened = openSolitaire(home);
        RecyclerView offers = reopened.findViewById(R.id.recyclerView);
        offers.scrollToPosition(offers.getAdapter().getItemCount() - 1);
        idle(500);
        String records = texts(reopened.findViewById(R.id.offerRecordView));
        assertTrue(records, records.contains("| Today | Play for 10 minutes | 60 |"));

        detailChild(reopened, R.id.textView_action).performClick(); // "Play" on the installed game: its start is tracked, then it opens
        Intent started = shadowOf(app).getNextStartedActivity();
        for (int waited = 0; (started == null || !SOLITAIRE.equals(started.getPackage())) && waited < 10_000; waited += 100) {
            idle(100);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(SOLITAIRE, started.getPackage()); // opened once "Please wait…" is hidden
    }

    @Test
    public void job4AnOfferWithAGuideOpensItsInfoPage() throws Exception {
        Activity detail = open(ticketTab("3a1b2c3d4e5f6071"), "Word Quest");
        detail.findViewById(R.id.activationOfferView).performClick();
        Activity info = launch(awaitStarted(app, OfferExtInfoActivity.class));

        WebView guide = info.findViewById(R.id.webview);
        assertEquals("Reach level 20; the game reports it to us.", shadowOf(guide).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void job5APrivilegeSpeedUpOpensThePrivilegePageWhoseShopRowListsTheGames() throws Exception {
        Activity detail = openSolitaire(ticketTab("4a1b2c3d4e5f6071"));
        detail.findViewById(R.id.durationV2InitOfferView).findViewById(R.id.textView_coin_speedup).performClick();
        Activity privilege = launch(awaitStarted(app, PrivilegeActivity.class));
        idle(2000);
        assertTrue(texts(privilege.getWindow().getDecorView()).contains("| Member | VIP 1 | VIP 2 | VIP 3 |"));

        View shop = byText(privilege.getWindow().getDecorView(), privilege.getString(R.string.meta_sdk_privilege_item_make_purchase_title,
                privilege.getString(R.string.meta_sdk_privilege_rewards_name)));
        while (!shop.isClickable()) {
            shop = (View) shop.getParent();
        }
        shop.performClick();
        Activity games = launch(awaitStarted(app, SelectGameActivity.class));
        idle(3000);
        assertTrue(texts(games.getWindow().getDecorView()).contains("| Lucky Slots | 570 |"));
    }

    @Test
    public void job6ASearchFindsAGameByGenreAndByNameAndShowsTheEmptyStateForNoMatch() throws Exception {
        HomeActivity home = ticketTab("5a1b2c3d4e5f6071");
        MetaSDK.getInstance().startOfferWall(home); // the SDK's public starts: the app opens neither the search tab nor the search
        Activity offerWall = launch(awaitStarted(app, MetaOfferWallActivity.class));
        idle(2000);
        View searchTab = offerWall.findViewById(R.id.tab_unaccepted_task);
        assertTrue(searchTab.getHeight() > 0); // a finger reaches the tab
        searchTab.performClick();
        idle(3000);
        View cardGenre = (View) awaitText(offerWall.getWindow().getDecorView(), "Card").getParent();
        cardGenre.findViewById(R.id.search_genre_more_tv).performClick(); // the Card games not yet played: none, Solitaire is in play (job 3)
        Activity empty = launch(awaitStarted(app, SearchGenreActivity.class));
        idle(4000);
        assertTrue(texts(empty.getWindow().getDecorView()).contains("| " + app.getString(R.string.meta_sdk_search_result_empty) + " | "
                + app.getString(R.string.meta_sdk_comm_retry) + " |"));
        ((RecyclerView) offerWall.findViewById(R.id.search_suggest_rv)).scrollToPosition(1); // the genres after Card
        View wordGenre = (View) awaitText(offerWall.getWindow().getDecorView(), "Word").getParent();
        assertTrue(texts(wordGenre).contains("| Word Quest | 350 |"));
        wordGenre.findViewById(R.id.search_genre_more_tv).performClick();
        Activity genre = launch(awaitStarted(app, SearchGenreActivity.class));
        idle(4000);
        String shown = texts(genre.getWindow().getDecorView());
        assertTrue(shown, shown.contains("| Word Quest | 350 |"));

        SearchActivity.start(home, new SearchActivity.StartParam());
        Activity search = launch(awaitStarted(app, SearchActivity.class));
        idle(2000);
        shown = texts(search.getWindow().getDecorView());
        assertTrue(shown, shown.contains("| Trending | Solitaire Garden | Word Quest | Lucky Slots |")); // the server's hot words
        EditText box = search.findViewById(R.id.meta_sdk_editText_search);
        box.setText("quest");
        idle(2000);
        View suggested = search.findViewById(R.id.search_associated_rv);
        assertTrue(suggested.isShown());
        search.findViewById(R.id.search_action).performClick();
        idle(4000);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        shown = texts(results);
        assertTrue(shown, shown.contains("| Word Quest | 350 |"));
        assertFalse(suggested.isShown()); // the results replace the suggested words
        box.setText("zzzz");
        search.findViewById(R.id.search_action).performClick();
        idle(4000);
        assertEquals("| " + search.getString(R.string.meta_sdk_search_result_empty) + " | ", texts(search.findViewById(R.id.search_result_empty_ll)));
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void job7AGamePlayedIsKeptPlayingAndItsMoreListsTheGamesOnGoing() throws Exception {
        HomeActivity home = ticketTab("6a1b2c3d4e5f6071"); // the guest who played Solitaire in job 3
        assertTrue(texts(home.getWindow().getDecorView()).contains("| Keep playing | " + home.getString(R.string.meta_sdk_keep_playing_more) + " | Solitaire Garden | Play games and earn rewards |"));
        home.findViewById(R.id.textView_more).performClick();
        Activity keepPlaying = launch(awaitStarted(app, MineKeepPlayingActivity.class));
        idle(3000);
        String shown = texts(keepPlaying.getWindow().getDecorView());
        assertTrue(shown, shown.contains("| Solitaire Garden | 110 | 0h 12min |"));

        MetaSDK.getInstance().startOfferWall(home); // the SDK's own offer wall: its "more" opens OnGoingActivity
        Activity offerWall = launch(awaitStarted(app, MetaOfferWallActivity.class));
        idle(3000);
        offerWall.findViewById(R.id.textView_more).performClick();
        Activity onGoing = launch(awaitStarted(app, OnGoingActivity.class));
        idle(3000);
        shown = texts(onGoing.getWindow().getDecorView());
        assertTrue(shown, shown.contains("| Solitaire Garden | 110 | 0h 12min |"));
        assertTrue(shown, shown.contains("| My games | Keep playing | Rewards to get |"));
        onGoing.findViewById(R.id.receivable_filter).performClick(); // Solitaire's rewards are all taken: no game has one to get
        idle(3000);
        shown = texts(onGoing.getWindow().getDecorView());
        assertFalse(shown.contains("Solitaire Garden"));
        assertTrue(shown, shown.contains("| " + app.getString(R.string.meta_sdk_search_result_empty) + " |")); // the empty list says so
    }

    @Test
    public void job8TheOfferWallsPagesEndAboveItsTabsAndMyGamesListsAGameThatCameIntoPlayWhenChosenAgain() throws Exception {
        MetaSDK.getInstance().startOfferWall(ticketTab("7a1b2c3d4e5f6071")); // the guest who played Solitaire in job 3
        Activity offerWall = launch(awaitStarted(app, MetaOfferWallActivity.class));
        idle(3000);
        View root = offerWall.getWindow().getDecorView();
        RecyclerView games = offerWall.findViewById(R.id.recyclerView);
        games.scrollToPosition(games.getAdapter().getItemCount() - 1);
        View end = awaitText(root, app.getString(R.string.meta_sdk_refreshlayout_footer_no_games));
        int[] endAt = new int[2];
        int[] tabsAt = new int[2];
        end.getLocationInWindow(endAt);
        offerWall.findViewById(R.id.navigation_layout).getLocationInWindow(tabsAt);
        assertTrue(endAt[1] + end.getHeight() <= tabsAt[1]); // the list's end is whole above the tabs

        View myGames = offerWall.findViewById(R.id.menu_accepted_task);
        myGames.performClick();
        assertNotNull(awaitText(root, "0h 12min")); // Solitaire, played in job 3
        assertFalse(texts(root).contains("Lucky Slots"));
        offerWall.findViewById(R.id.menu_unaccepted_task).performClick();
        idle(1000);
        tap(root, "Lucky Slots");
        Activity detail = launch(awaitStarted(app, AdvertiserDetailActivity.class));
        idle(3000);
        installAndPlay(detail, "com.example.luckyslots", 0);
        detail.finish();
        idle(1000);
        myGames.performClick(); // the page, kept since, loads its games again
        assertNotNull(awaitText(root, "0h 0min"));
        String shown = texts(root);
        assertTrue(shown, shown.contains("| Lucky Slots | 50 | 0h 0min |"));
    }

    @Test
    public void job9ASearchTabWhoseSuggestionsGetNoAnswerShowsTheErrorTip() throws Exception {
        MetaSDK.getInstance().startOfferWall(ticketTab("8a1b2c3d4e5f6071"));
        Activity offerWall = launch(awaitStarted(app, MetaOfferWallActivity.class));
        idle(3000);
        TestServer.start().stop(); // the server goes away (the last job)
        offerWall.findViewById(R.id.tab_unaccepted_task).performClick();
        idle(4000);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof CommonErrorDialogMedium && tip.isShowing());
    }

    /** The user leaves the app: its screens close (the splash opens no login over a screen still shown). */
    @After
    public void leave() {
        for (WeakReference<Activity> screen : AppContextHolder.activities) {
            if (screen.get() != null) {
                screen.get().finish();
            }
        }
    }

    /** From the launcher, a guest login with the device's Android id, then the ticket tab. */
    static HomeActivity ticketTab(String androidId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Activity login = launch(awaitStarted(app, LoginActivity.class, HomeActivity.class)); // home again for a guest of an earlier test
        if (login instanceof LoginActivity) {
            login.findViewById(R.id.checkbox_privacy).performClick();
            login.findViewById(R.id.guest_login_area).performClick();
        }
        HomeActivity home = login instanceof HomeActivity ? (HomeActivity) login : (HomeActivity) launch(awaitStarted(app, HomeActivity.class));
        idle(2000);
        home.findViewById(R.id.menu_ticket).performClick();
        idle(3000);
        return home;
    }

    private Activity openSolitaire(HomeActivity home) throws Exception {
        return open(home, "Solitaire Garden");
    }

    static Activity open(HomeActivity home, String game) throws Exception {
        View title = byText(home.getWindow().getDecorView(), game);
        while (!title.isClickable()) {
            title = (View) title.getParent();
        }
        title.performClick();
        Activity detail = launch(awaitStarted(home.getApplication(), AdvertiserDetailActivity.class));
        idle(3000);
        return detail;
    }

    /** "Play" on the detail, then the game installed through Google Play's session and played for the minutes. */
    static void installAndPlay(Activity detail, String game, int minutes) throws Exception {
        Application app = detail.getApplication();
        View play = detailChild(detail, R.id.textView_action);
        int[] at = new int[2];
        play.getLocationInWindow(at);
        assertTrue(play.getHeight() > 0 && at[1] + play.getHeight() <= play.getRootView().getHeight()); // a finger reaches it
        play.performClick(); // "Play": to Google Play, watching for the install
        idle(500);
        PackageInstaller installer = app.getPackageManager().getPackageInstaller();
        PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
        params.setAppPackageName(game);
        int session = installer.createSession(params);
        shadowOf(installer).setSessionActiveState(session, true);
        shadowOf(installer).setSessionProgress(session, 0.5f);
        Activity installing = launch(awaitStarted(app, InstallingProgressActivity.class));
        idle(1500);
        assertTrue(texts(installing.getWindow().getDecorView()).contains("Loading 50%"));

        // installed a while ago and played, with usage access granted; the store broadcasts the install. The SDK counts
        // play up to its server's time (the last PlayWell answer, which a slow machine leaves minutes behind the clock)
        long now = Math.min(System.currentTimeMillis(), MetaSDK.INSTANCE.getServerTime());
        PackageInfo info = new PackageInfo();
        info.packageName = game;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = game;
        info.firstInstallTime = now - (minutes + 8) * 60_000L;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo(); // the game's launcher activity
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = game;
        launcher.activityInfo.name = game + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(game), launcher);
        installer.abandonSession(session);
        if (minutes > 0) {
            UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
            shadowOf(usage).addEvent(usageEvent(game, now - (minutes + 3) * 60_000L, UsageEvents.Event.ACTIVITY_RESUMED));
            shadowOf(usage).addEvent(usageEvent(game, now - 3 * 60_000L, UsageEvents.Event.ACTIVITY_PAUSED));
            shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        }
        // the system's broadcast to the receiver the SDK registered (at its first start, on the sandbox's first Application)
        GPDownloadReceiver.INSTANCE.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + game)));
        idle(8000);
    }

    /** The detail page's own view of the id (offers' views reuse the ids). */
    private static View detailChild(Activity detail, int id) {
        ViewGroup root = detail.findViewById(R.id.fragment_advertiser_detail);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) {
                return root.getChildAt(i);
            }
        }
        throw new AssertionError("no view " + id);
    }

    /** Whether a newbie guide's mask is over the activity's window. */
    private static boolean hasGuide(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof Guide.MaskView) {
                return true;
            }
        }
        return false;
    }

    private static UsageEvents.Event usageEvent(String game, long time, int type) {
        return ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(game).setClass(game + ".Main")
                .setTimeStamp(time).setEventType(type).build();
    }

    /** The user's coins on the server. */
    private double coins() throws InterruptedException {
        AtomicReference<AssetInfo> assets = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        RichOXWithdraw.getInstance().requestAssetInfo(app, RichOxManager.STRATEGY_ID, new WithdrawCallback<AssetInfo>() {
            @Override
            public void onSuccess(AssetInfo info) {
                assets.set(info);
                latch.countDown();
            }

            @Override
            public void onFailed(int code, String message) {
                latch.countDown();
            }
        });
        TestServer.await(latch);
        return assets.get().getAssetStocks().get(0).mAssetAmount;
    }

    /** The shown texts under root, in order, each followed by " | ". */
    static String texts(View root) {
        StringBuilder out = new StringBuilder("| ");
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.append(texts(((ViewGroup) root).getChildAt(i)).substring(2));
            }
        } else if (root instanceof TextView && root.isShown() && ((TextView) root).getText().length() > 0) {
            out.append(((TextView) root).getText()).append(" | ");
        }
        return out.toString();
    }

    /** The shown view with the text, once the app shows it (up to 15 s). */
    static View awaitText(View root, String text) throws InterruptedException {
        for (int waited = 0; waited < 15_000 && byText(root, text) == null; waited += 200) {
            idle(200);
        }
        return byText(root, text);
    }

    /** A user's tap on the text: on its clickable view. */
    static void tap(View root, String text) {
        View view = byText(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View byText(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
