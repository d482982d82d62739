package com.dalrario.lbdspt.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalrario.apilibrary.util.AppGlobals;
import com.dalrario.lbdspt.testing.Backend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import p.a.y.e.a.s.e.net.LoginCache;

/** Setting tests: sign in, start a screen through the app's own start(...), catch what goes on the bus. */
public class SettingTestSupport {
    public final List<String> posted = new ArrayList<>();

    public SettingTestSupport(String account) {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        LoginCache.clear();
        Backend.signIn(account);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(String event) {
        posted.add(event);
    }

    public void close() {
        EventBus.getDefault().unregister(this);
    }

    /** Runs a starter from a running host activity and builds the activity it asked for. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Consumer<Activity> starter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return (T) launched(host);
    }

    /** Builds the activity that an activity asked to start. */
    public static Activity launched(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
