package com.dalrario.lbdspt.setting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dalrario.apilibrary.bean.UserBean;
import com.dalrario.apilibrary.util.AppGlobals;
import com.dalrario.lbdspt.testing.Backend;
import com.netease.nimlib.sdk.NIMClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import p.a.y.e.a.s.e.net.AccountManager;
import p.a.y.e.a.s.e.net.LoginCache;

/** Setting tests: sign in, start a screen through the app's own start(...), catch what goes on the bus. */
public class SettingTestSupport {
    public final List<String> posted = new ArrayList<>();

    public SettingTestSupport(String account) {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        LoginCache.clear();
        NIMClient.init(RuntimeEnvironment.getApplication(), null, null);
        String token = Backend.signIn(account);
        // what MainActivity's getUserInfo leaves for the settings screens
        AccountManager.saveUser(Backend.call(token, "GET", "app/user/getUserInfo").getJSONObject("data").toJavaObject(UserBean.class));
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
        return launched(shadowOf(from).getNextStartedActivity());
    }

    public static Activity launched(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lays a list out on a phone-sized screen, so that its rows exist. */
    public static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** Presses the button of the dialog shown last (AlertDialog.BUTTON_POSITIVE or _NEGATIVE). */
    public static void answerDialog(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
