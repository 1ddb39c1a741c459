/*
 * Drives UnityPlayerActivity under Robolectric, where a step the activity delays runs only when a
 * test advances the main looper's clock, so timings can be checked to the millisecond. Each test
 * starts the activity from the package's launch intent and acts as a player or as the game's
 * scripts would, through dialog buttons, keys and the activity's public methods. It then checks
 * the log lines the stubbed SDKs write, the overlay containers added to the content view, dialogs
 * and toasts. Settings go into the preference file SettingSp reads, before or after launch as each
 * test needs.
 */
package com.belberex.nltjdbp.vivo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belberex.nltjdbp.vivo.privacyview.PrivacyPolicyActivity;
import com.belberex.nltjdbp.vivo.util.SettingSp;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Starts the activity as the launcher would and runs it through create, start and resume, so
     * the login dialog and the start-up delays are already queued when this returns.
     */
    private static ActivityController<UnityPlayerActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(UnityPlayerActivity.class, launcher).setup();
    }

    /**
     * Advances the main looper's clock by the given time and runs each task that falls due;
     * idle(0) runs only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the given uptime; showing views also lets some frames pass. */
    private static void idleUntil(long uptimeMillis) {
        // For example, with the activity created at uptime 1000, idleUntil(1000 + 1999) stops 1 ms
        // short of a step queued 2000 ms after creation.
        idle(uptimeMillis - SystemClock.uptimeMillis());
    }

    /**
     * Writes straight into the file SettingSp reads and commits synchronously, so the next read
     * sees it; an Integer is stored with putInt and any other value is cast to String.
     */
    private static void setting(String key, Object value) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences(SettingSp.FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Integer) editor.putInt(key, (Integer) value); else editor.putString(key, (String) value);
        editor.commit();
    }

    /**
     * Matches by substring, so refresh=20s counts every line under the tag that contains it.
     */
    private static int logCount(String tag, String text) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains(text)).count();
    }

    /** Clicks a button of the dialog on top and returns the time its click handler ran. */
    private static long answer(int button) {
        // The time is taken before the click, so a delay the click handler queues can be measured
        // from it; idle(0) then runs what the click posted for the current time.
        long clicked = SystemClock.uptimeMillis();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        idle(0);
        return clicked;
    }

    /** The containers the activity laid over the game with the given gravity. */
    private static List<ViewGroup> containers(UnityPlayerActivity activity, int gravity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<ViewGroup> found = new ArrayList<>();
        // Index 0 is skipped because the first child is the UnityPlayer, as the first test checks;
        // only overlays added after it are matched, by their layout gravity.
        for (int i = 1; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (((FrameLayout.LayoutParams) child.getLayoutParams()).gravity == gravity) found.add((ViewGroup) child);
        }
        return found;
    }

    private static ViewGroup shownBanner(UnityPlayerActivity activity) {
        // Exactly one bottom-centred container must exist, be visible and hold one view, which
        // shows that repeated banners reuse a single container.
        List<ViewGroup> banners = containers(activity, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        assertEquals(1, banners.size());
        assertEquals(View.VISIBLE, banners.get(0).getVisibility());
        assertEquals(1, banners.get(0).getChildCount());
        return banners.get(0);
    }

    private static View shownNative(UnityPlayerActivity activity) {
        // As for banners, but the container is centred and its one child must be the native
        // express view.
        List<ViewGroup> natives = containers(activity, Gravity.CENTER);
        assertEquals(1, natives.size());
        assertEquals(View.VISIBLE, natives.get(0).getVisibility());
        assertEquals(1, natives.get(0).getChildCount());
        assertTrue(natives.get(0).getChildAt(0) instanceof VivoNativeExpressView);
        return natives.get(0).getChildAt(0);
    }

    /**
     * Checks that the game view is the focused first child, the login dialog is up at once, and
     * Umeng is set up exactly 2000 ms after creation: nothing at 1999, the Vivo channel at 2000.
     */
    @Test public void startShowsUnityPlayerThenUmengAndAsksForLogin() {
        long created = SystemClock.uptimeMillis();
        UnityPlayerActivity activity = launch().get();
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(content instanceof UnityPlayer);
        assertTrue(content.isFocused());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        assertEquals(1, logCount("VivoUnionSDK", "login: dialog shown"));
        idleUntil(created + 1999);
        assertEquals(0, logCount("UMConfigure", "init"));
        idleUntil(created + 2000);
        assertEquals(1, logCount("UMConfigure", "channel=Vivo"));
    }

    /**
     * Confirming login starts two delays measured from the click: at 2000 ms
     * ADEMPTY.SetAdTagToTrue reaches the game and the interstitial with the default position id is
     * shown, and at 5000 ms, not 4999, the bottom banner appears.
     */
    @Test public void loginShowsInterstitialThenBanner() {
        UnityPlayerActivity activity = launch().get();
        long login = answer(DialogInterface.BUTTON_POSITIVE);
        idleUntil(login + 1999);
        assertEquals(0, logCount("UnityPlayer", "SetAdTagToTrue"));
        idleUntil(login + 2000);
        assertEquals(1, logCount("UnityPlayer", "UnitySendMessage ADEMPTY.SetAdTagToTrue()"));
        assertEquals(1, logCount("UnifiedVivoInterstitialAd", "show interstitial video positionId=YOUR_INTERSTITIAL_VIDEO_POSITION_ID"));
        idleUntil(login + 4999);
        assertTrue(containers(activity, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL).isEmpty());
        idleUntil(login + 5000);
        shownBanner(activity);
    }

    /**
     * After a cancelled login and 6 s, no message has reached the game, no interstitial has
     * loaded, and the game view is still the only child.
     */
    @Test public void cancelledLoginShowsNoAd() {
        UnityPlayerActivity activity = launch().get();
        answer(DialogInterface.BUTTON_NEGATIVE);
        idle(6000);
        assertEquals(0, logCount("UnityPlayer", "SetAdTagToTrue"));
        assertEquals(0, logCount("UnifiedVivoInterstitialAd", "load"));
        assertEquals(1, activity.<ViewGroup>findViewById(android.R.id.content).getChildCount());
    }

    /**
     * Without banner_ad_time the banner refreshes every 35 s; with 20 set before the second
     * launch, each of three calls loads a new banner logging refresh=20s, while one container
     * holds only the newest view.
     */
    @Test public void repeatedBannerShowsFreshBannerInOneContainer() {
        UnityPlayerActivity defaults = launch().get();
        defaults.ADShowBanner();
        idle(0);
        assertEquals(1, logCount("VivoBannerAd", "refresh=35s"));

        setting("banner_ad_time", 20);
        UnityPlayerActivity activity = launch().get();
        activity.ADShowBanner();
        idle(0);
        View first = shownBanner(activity).getChildAt(0);
        activity.ADShowBanner();
        activity.ADShowBanner();
        idle(0);
        assertNotSame(first, shownBanner(activity).getChildAt(0));
        assertEquals(3, logCount("VivoBannerAd", "refresh=20s"));
    }

    /**
     * Both ids are set after launch, so this relies on the id being read when ADShowReward runs.
     * An empty id makes the load fail: fail reaches the game at once, its toast only after 500 ms.
     * With an id, the reward reaches the game at once and the success toast waits 2000 ms; the one
     * toast counted at 1999 is the earlier failure toast.
     */
    @Test public void rewardReportsFailureThenReward() {
        UnityPlayerActivity activity = launch().get();
        setting("video_position_id", "");
        long failed = SystemClock.uptimeMillis();
        activity.ADShowReward("3");
        idleUntil(failed + 499);
        assertEquals(1, logCount("UnityPlayer", "ReceiveRewardFromAndroid(fail)"));
        assertNull(ShadowToast.getTextOfLatestToast());
        idleUntil(failed + 500);
        assertEquals("广告播放失败,很遗憾,您未获取奖励", ShadowToast.getTextOfLatestToast());

        setting("video_position_id", "reward_position");
        long rewarded = SystemClock.uptimeMillis();
        activity.ADShowReward("3");
        idleUntil(rewarded + 1999);
        assertEquals(1, logCount("UnifiedVivoRewardVideoAd", "show reward video positionId=reward_position"));
        assertEquals(1, logCount("UnityPlayer", "ReceiveRewardFromAndroid(3)"));
        assertEquals(1, ShadowToast.shownToastCount());
        idleUntil(rewarded + 2000);
        assertEquals("恭喜您,成功获取奖励", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The first call shows the interstitial with the configured id and no native view; the second
     * loads no further interstitial and shows a native ad in the centre instead.
     */
    @Test public void chaPingShowsInterstitialOnceThenNative() {
        setting("interstitial_video_position_id", "chaping_position");
        UnityPlayerActivity activity = launch().get();
        activity.ADShowChaPing();
        idle(0);
        assertEquals(1, logCount("UnifiedVivoInterstitialAd", "show interstitial video positionId=chaping_position"));
        assertTrue(containers(activity, Gravity.CENTER).isEmpty());
        activity.ADShowChaPing();
        idle(0);
        assertEquals(1, logCount("UnifiedVivoInterstitialAd", "load"));
        shownNative(activity);
    }

    /**
     * The keyboard opened on the focused game view must be hidden before the native ad shows; a
     * second call swaps in a new view in the same container, and tapping it closes it, emptying
     * the container without removing it.
     */
    @Test public void nativeHidesKeyboardReplacesViewAndCloses() {
        UnityPlayerActivity activity = launch().get();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.getCurrentFocus(), 0);
        activity.ADShowNative();
        idle(0);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        View first = shownNative(activity);
        activity.ADShowNative();
        idle(0);
        View second = shownNative(activity);
        assertNotSame(first, second);
        second.performClick();
        assertEquals(0, containers(activity, Gravity.CENTER).get(0).getChildCount());
    }

    /**
     * Checks that the privacy screen resolves through the manifest, shows R.string.privacy_policy
     * in the first child of its scrolling root, and that Back finishes only that screen.
     */
    @Test public void privacyPolicyOpensAndBackReturns() {
        UnityPlayerActivity activity = launch().get();
        activity.YinSiZhengCe();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0) != null);
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, started).setup().get();
        ViewGroup scroll = (ViewGroup) privacy.<ViewGroup>findViewById(android.R.id.content).getChildAt(0);
        assertEquals(privacy.getString(R.string.privacy_policy), ((TextView) scroll.getChildAt(0)).getText().toString());
        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());
        assertFalse(activity.isFinishing());
    }

    @Test public void backOpensExitDialogThatQuitsOnlyOnConfirm() {
        UnityPlayerActivity activity = launch().get();
        // Back is consumed and opens the exit dialog; its negative button leaves the activity
        // running.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        SecurityManager old = System.getSecurityManager();
        // System.exit becomes a SecurityException so the test JVM keeps running; checkPermission
        // allows everything else, including putting the old manager back in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        try {
            answer(DialogInterface.BUTTON_POSITIVE);
            fail("System.exit was not called");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        // The exception stops the click handler at the exit call, so the kill report and finish
        // seen here must happen before it.
        assertEquals(1, logCount("MobclickAgent", "onKillProcess"));
        assertTrue(activity.isFinishing());
    }

    @Test public void lifeCycleMemoryAndInputReachUnity() {
        ActivityController<UnityPlayerActivity> controller = launch();
        UnityPlayerActivity activity = controller.get();
        // Drops the start-up lines so each count covers only the calls below.
        ShadowLog.clear();
        controller.pause().resume();
        assertEquals(1, logCount("UnityPlayer", "pause"));
        assertEquals(1, logCount("MobclickAgent", "onPause"));
        assertEquals(1, logCount("MobclickAgent", "onResume"));
        // Only the running-critical level reaches the player's lowMemory; running-low does not.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertEquals(0, logCount("UnityPlayer", "lowMemory"));
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(1, logCount("UnityPlayer", "lowMemory"));
        // A key-down is not passed to the player and returns false, while a key-up is injected and
        // consumed; the up count matches the event's text, which contains ACTION_UP.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals(0, logCount("UnityPlayer", "injectEvent"));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertEquals(1, logCount("UnityPlayer", "ACTION_UP"));
        // Destroying the activity quits the player exactly once.
        controller.pause().stop().destroy();
        assertEquals(1, logCount("UnityPlayer", "quit"));
    }
}
