package com.dallevex.soundzone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app here as Android would, under Robolectric: the application named by the manifest,
 * then its launcher activity; the runtime permission prompt is answered as a user would (allowed,
 * or refused with -Dpermissions=refused). The backend stand-in must already be running (README).
 * It follows every activity the app starts until nothing new happens for a few seconds, then
 * prints the visible texts of the screen it settled on and of the dialogs showing over it.
 * Not a test of its own (its name keeps it out of the test run); README gives the command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    private static final long STEP_MS = 50;
    private static final long SETTLE_MS = 3000;

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean allow = !"refused".equals(System.getProperty("permissions"));
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        long quiet = 0;
        while (quiet < SETTLE_MS) {
            // Background work (network, Rx timers) runs on real threads, so real time passes in step
            // with the main looper's clock.
            Thread.sleep(STEP_MS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            quiet += STEP_MS;
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                continue;
            }
            quiet = 0;
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                continue; // the system's own prompt, answered in answerPermissionPrompt
            } else if (next.getComponent() == null) {
                System.out.println("-> opens " + next.getAction() + " " + next.getData());
            } else if (next.getComponent().getClassName().equals(PermissionActivity.class.getName())) {
                answerPermissionPrompt(app, next, allow);
            } else {
                screen = open(next);
            }
        }
        print(screen);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("-> " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void answerPermissionPrompt(Application app, Intent intent, boolean allow) {
        Activity prompt = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(prompt).getLastRequestedPermission();
        System.out.println("-> permission prompt " + Arrays.toString(request.requestedPermissions)
                + (allow ? ": allowed" : ": refused"));
        int[] results = new int[request.requestedPermissions.length];
        if (allow) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(app).denyPermissions(request.requestedPermissions);
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        prompt.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static void print(Activity screen) {
        System.out.println("== screen " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog");
                printTexts(dialog.getWindow().getDecorView());
            }
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
