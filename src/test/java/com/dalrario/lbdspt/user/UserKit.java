/*
 * Shared helpers for the user-area tests. login stores the token where the app reads it. open lets
 * a screen's start method launch from a host and then builds the started intent. click drives the
 * main looper around each click so queued work runs. next() reads Robolectric's record of started
 * activities and uses up each entry it returns, so helpers that call it must follow the order in
 * which activities start.
 */
package com.dalrario.lbdspt.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalrario.lbdspt.testing.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import p.a.y.e.a.s.e.net.AccountManager;

/** Test helpers of the user area: log in, open a screen through its own start(...), click, lay out, read. */
final class UserKit {
    private UserKit() {
    }

    /** Logs the account in as the app does after its login: the token goes into AccountManager. */
    static String login(String account) {
        String token = Backend.login(account);
        AccountManager.saveToken(token);
        return token;
    }

    /** The screen that starter's start(...) call opens from a plain host activity, set up. */
    static <T extends Activity> T open(Class<T> screen, Consumer<Activity> starter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return build(screen, next());
    }

    static <T extends Activity> T build(Class<T> screen, Intent intent) {
        // Fails early if the intent targets a different activity from the one about to be built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next activity anything started. */
    static Intent next() {
        // Each call removes the intent it returns, and returns null when nothing has started since
        // the previous call.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A click a second apart from the last one (the double-click aspect drops quicker repeats). */
    static void click(View view) {
        // Idling again after the click runs the work the click posted before the test asserts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays a view tree out on a phone-sized screen (lists create their rows here). */
    static void layout(View view) {
        // Exact 1080 by 1920 specs give the tree a definite size, so a RecyclerView binds as many
        // rows as fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
