package com.game.quick;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.zalnetor.yiyou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.FutureTask;

/**
 * The start command (README), not part of the default test run: plays the host's part only. It
 * starts the manifest's launcher activity as Android would, lets the splash run on into the next
 * activity, answers the permission prompt as a user tapping Allow, then prints what the screen
 * shows and writes it to target/screen.png. The tests start the app through the same steps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        MainActivity main = start();
        idle(Duration.ofSeconds(2)); // the SDK's login, when it starts by itself
        WebView webView = main.findViewById(R.id.root_web_view);
        System.out.println("screen: " + main.getClass().getName());
        System.out.println("  gameBg       " + shown(main.findViewById(R.id.gameBg)));
        System.out.println("  gameLoginBtn " + shown(main.findViewById(R.id.gameLoginBtn)));
        System.out.println("  root_web_view " + shown(webView) + ", url " + shadowOf(webView).getLastLoadedUrl());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog: " + shadowOf(dialog).getTitle());
        }
        View screen = main.getWindow().getDecorView();
        // The decor view must be laid out: a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory. FileOutputStream throws if target does
        // not exist.
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("  picture: target/screen.png");
    }

    /** The launcher, the splash and its next activity, the permission prompt allowed. */
    public static MainActivity start() {
        MainActivity main = openMain(launch());
        allow(main);
        return main;
    }

    /** Starts the activity that the manifest names as the launcher. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup() runs create, start, post-create, resume and visible, as when Android shows the
        // activity.
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    /** Lets the splash run out and starts the activity it asked for. */
    public static MainActivity openMain(Activity splash) {
        // Three seconds covers the splash's delay. If the splash started nothing, next is null and
        // activityClass throws.
        idle(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return (MainActivity) Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    /** Answers the activity's permission prompt as a user tapping Allow. */
    public static void allow(Activity activity) {
        // This is null if the activity asked for nothing, and then the next line throws.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Granting in the shadow too makes later permission checks agree with the result passed
        // below.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // One PERMISSION_GRANTED for each permission requested, in the same order.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        idle(Duration.ZERO);
    }

    /** Calls a WebView bridge's method as the page's script does: on a thread of its own. */
    public static void callPage(WebView webView, String bridge, String method, Object... args) throws Exception {
        // This is null if no interface was added under this name; getClass then throws.
        final Object target = shadowOf(webView).getJavascriptInterface(bridge);
        // Every public method with this name is called with the same args. An overload that does
        // not fit throws, wrapped in ExecutionException.
        for (final Method m : target.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                FutureTask<Object> call = new FutureTask<>(() -> m.invoke(target, args));
                // WebView runs bridge calls off the main thread, so code under test meets the same
                // threading here.
                new Thread(call, "JavaBridge").start();
                call.get();
            }
        }
        // Runs what the call posted to the main thread, such as runOnUiThread work.
        idle(Duration.ZERO);
    }

    public static void idle(Duration duration) {
        // Moves the main looper's clock on by duration and runs what falls due. ZERO runs only
        // tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A launch intent with no component gives a NullPointerException here.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "visible" : "hidden";
    }
}
