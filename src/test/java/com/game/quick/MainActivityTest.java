/*
 * Starts the app through AppLauncher's host steps under Robolectric, then checks what MainActivity
 * shows and does. The tests look at view visibility, toasts, the WebView's last loaded URL and the
 * latest dialog. SDK events are fired by calling the notifiers that MainActivity registered with
 * the QuickSDK stub. Page calls go through the "android" bridge on a thread of their own, and
 * their effect is read back from the last log line under the QuickSDK tag. signIn taps the login
 * button, types into the account dialog and presses the chosen button.
 */
package com.game.quick;

import static com.game.quick.AppLauncher.callPage;
import static com.game.quick.AppLauncher.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.entity.UserInfo;
import com.zalnetor.yiyou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void splashShowsItsColourThenOpensMainActivity() {
        Activity splash = AppLauncher.launch();
        // The splash's content root has a single child, and that child's background colour is the
        // one checked.
        View screen = ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(Color.WHITE, ((ColorDrawable) screen.getBackground()).getColor());

        // openMain idles three seconds, which is longer than the splash delay, and then starts the
        // intent the splash asked for; the splash itself has to be finishing by then.
        assertNotNull(AppLauncher.openMain(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenAsksForPermissionsThenInitsTheSdk() {
        MainActivity main = AppLauncher.openMain(AppLauncher.launch());
        assertEquals(View.VISIBLE, main.findViewById(R.id.gameBg).getVisibility()); // isExisBg "1"
        assertEquals(View.VISIBLE, main.findViewById(R.id.gameLoginBtn).getVisibility()); // isAutoLogin false
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);

        // The init notifier is cleared first, so that finding it still null afterwards shows that
        // an answer with no permissions did not set up the SDK.
        QuickSDK.getInstance().setInitNotifier(null);
        main.onRequestPermissionsResult(1, new String[0], new int[0]); // an interrupted prompt
        assertNull(QuickSDK.getInstance().getInitNotifier());
        assertFalse(main.isFinishing());
        AppLauncher.allow(main);
        assertNotNull(QuickSDK.getInstance().getInitNotifier());

        // The stub fails init when the product code or key is empty, and the toast shows how
        // MainActivity's init notifier formats a failure: "msg: <code> | <message>".
        Sdk.getInstance().init(main, "", "");
        assertEquals("SDK init failed msg: -1 | productCode or productKey is empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginOpensTheGameWithTheUid() {
        MainActivity main = AppLauncher.start();
        signIn(main, "u1", AlertDialog.BUTTON_POSITIVE);

        WebView webView = main.findViewById(R.id.root_web_view);
        assertEquals(View.GONE, main.findViewById(R.id.gameLoginBtn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.gameBg).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        // The game URL is zy_app_url with the uid added as a query, so account "u1" gives
        // "<zy_app_url>?user_id=u1".
        assertEquals(main.getString(R.string.zy_app_url) + "?user_id=u1", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void failedOrCancelledLoginShowsTheButtonAgain() {
        MainActivity main = AppLauncher.start();
        WebView webView = main.findViewById(R.id.root_web_view);
        View button = main.findViewById(R.id.gameLoginBtn);

        signIn(main, "", AlertDialog.BUTTON_POSITIVE);
        // An empty account is refused with code -1. The button stays visible and the game view
        // stays hidden.
        assertEquals("SDK login failed msg: -1 | account is empty", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        // Pressing the negative button cancels. The empty last URL shows that the cancel loaded
        // nothing, and neither did the earlier failed attempt.
        signIn(main, "u1", AlertDialog.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals("", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void sdkLogoutClearsTheGameAndSwitchReloadsIt() {
        MainActivity main = AppLauncher.start();
        signIn(main, "u1", AlertDialog.BUTTON_POSITIVE);
        WebView webView = main.findViewById(R.id.root_web_view);
        AlertDialog firstLogin = ShadowAlertDialog.getLatestAlertDialog();

        // Fires the SDK's logout directly. The 1500 ms idle gives a fresh login dialog time to
        // appear, and assertNotSame checks that it is a new dialog rather than the first one.
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        idle(Duration.ofMillis(1500));
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals("", shadowOf(webView).getLastLoadedUrl());
        assertNotSame(firstLogin, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // A switch to "u2" shows the game again with user_id=u2, and no login dialog is needed.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("切换账号成功"));
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(main.getString(R.string.zy_app_url) + "?user_id=u2", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pageReportsNewAndExistingRoles() throws Exception {
        WebView webView = AppLauncher.start().findViewById(R.id.root_web_view);
        // Arguments are a created flag, level, role ID, name and server. "0" is logged as
        // isCreate=true and "1" as false, and "z1" serves as both server ID and server name.
        callPage(webView, "android", "upload", "0", "5", "r1", "Hero", "z1");
        assertTrue(lastSdkLog().startsWith("role report: isCreate=true {serverID=z1, serverName=z1, "
                + "gameRoleName=Hero, gameRoleID=r1, gameUserLevel=5,"));

        callPage(webView, "android", "upload", "1", "6", "r1", "Hero", "z1");
        assertTrue(lastSdkLog().startsWith("role report: isCreate=false {serverID=z1, serverName=z1, "
                + "gameRoleName=Hero, gameRoleID=r1, gameUserLevel=6,"));
    }

    @Test
    public void pagePaysThroughTheSdk() throws Exception {
        WebView webView = AppLauncher.start().findViewById(R.id.root_web_view);
        // The only "6" in the arguments is the second one, and it shows up as both goodsID and
        // amount 6.0. "cp1" is both the order ID and extrasParams, the goods name doubles as its
        // description, and count is always 1.
        callPage(webView, "android", "pay", "钻石", "6", "cp1", "r1", "Hero", "z1", "5");
        assertTrue(lastSdkLog().startsWith("pay: {cpOrderID=cp1, goodsName=钻石, count=1, amount=6.0, price=6.0, "
                + "goodsDesc=钻石, goodsID=6, extrasParams=cp1} role {serverID=z1, serverName=z1, gameRoleName=Hero, "
                + "gameRoleID=r1, gameUserLevel=5,"));
    }

    @Test
    public void pageSignedInElsewhereShowsTheExitNotice() throws Exception {
        WebView webView = AppLauncher.start().findViewById(R.id.root_web_view);
        // The page's "logout" call takes no arguments and stands for the account being signed in
        // on another device.
        callPage(webView, "android", "logout");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您的账号在其他设备上登录,点击确定退出游戏", shadowOf(dialog).getMessage());
    }

    @Test
    public void backKeyAsksBeforeExitingAndCancelStays() {
        MainActivity main = AppLauncher.start();
        // A true return means the back key was consumed and opened the exit dialog instead of
        // closing the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", shadowOf(dialog).getTitle());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(Duration.ZERO);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    private static void signIn(MainActivity main, String account, int button) {
        main.findViewById(R.id.gameLoginBtn).performClick();
        // The 1500 ms idle is enough for the account dialog to appear after the button is clicked.
        idle(Duration.ofMillis(1500));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(account);
        dialog.getButton(button).performClick();
        idle(Duration.ZERO);
    }

    /**
     * Returns the message of the last line logged under the QuickSDK tag, or null when there is
     * none.
     */
    private static String lastSdkLog() {
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QuickSDK")) {
            last = item.msg;
        }
        return last;
    }
}
