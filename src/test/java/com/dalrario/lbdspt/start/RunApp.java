/*
 * Starts the app as a user would under Robolectric: it grants MainActivity's permissions, opens
 * the launcher activity, logs in with the demo account and builds the MainActivity the login
 * started. Once the user info is saved and a further 1.5 s has passed, it prints the texts visible
 * in the main window and in any dialog that is showing. It then draws the window into
 * target/screenshot.png. There are no assertions; it reports by printing.
 */
package com.dalrario.lbdspt.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.login.LoginActivity;
import com.dalrario.lbdspt.main.activity.MainActivity;
import com.dalrario.lbdspt.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import p.a.y.e.a.s.e.net.AccountManager;

/**
 * The program's start (README: {@code mvn -q test -Dtest=RunApp}), the host's part only: the backend stand-in on
 * a free port with lbdspt.api.base pointed at it, the launcher activity under Robolectric, a login with the demo
 * account; then prints what the screen shows and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Called only for its effect, before any activity runs; the returned server is not kept.
        Backend.server();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before MainActivity is built, so the permissions are already held when it
        // starts.
        shadowOf(app).grantPermissions(MainActivity.PERMISSIONS);
        // The package's launch intent is passed in, so LoginActivity receives the intent a
        // launcher tap would give it.
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        ((TextView) login.findViewById(R.id.login_account)).setText(Backend.DEMO);
        ((TextView) login.findViewById(R.id.login_password)).setText(Backend.PASSWORD);
        System.out.println("login as " + Backend.DEMO + " / " + Backend.PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        // A finishing login is the signal that it has started the next screen, which is read from
        // the application's started queue below.
        Backend.await(login::isFinishing);

        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // A non-null user info shows that the main screen has fetched and saved the account's
        // data.
        Backend.await(() -> AccountManager.getUserInfo() != null);
        // Waits until at least 1500 ms of wall time have passed from here: a start at t ms ends
        // once the clock passes t + 1500, giving later loads time to fill the screen.
        long end = System.currentTimeMillis() + 1500;
        Backend.await(() -> System.currentTimeMillis() > end);
        System.out.println("== " + main.getClass().getSimpleName() + ": " + main.getTitle());
        print(main.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog " + dialog.getClass().getSimpleName());
            print(dialog.getWindow().getDecorView(), "  ");
        }

        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size at 4 bytes per pixel in ARGB_8888; the
        // NATIVE graphics mode makes draw() paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    private static void print(View view, String indent) {
        // A view that is not shown, or has no visible area on screen, is skipped together with all
        // its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Recursion passes indent unchanged, so every printed text has the same two-space
                // indent whatever its depth.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
