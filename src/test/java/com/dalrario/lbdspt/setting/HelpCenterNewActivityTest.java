/*
 * Opens the help centre, waits for the server's four questions and checks that a tap shows a row's
 * answer. It then starts MainActivity, because the service button only posts a request that the
 * main screen acts on. The test waits for the service account to reach ApiPreferences, taps the
 * button and expects MainActivity to start the chat with that account.
 */
package com.dalrario.lbdspt.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalrario.apilibrary.config.preference.ApiPreferences;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.main.activity.MainActivity;
import com.dalrario.lbdspt.testing.Backend;
import com.netease.nim.uikit.business.recent.HelpCenterNewActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The help centre lists the server's questions, a tap expands one, a service button opens its service chat
 * through the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterNewActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void questionExpandsAndServiceButtonOpensServiceChat() {
        SettingTestSupport app = new SettingTestSupport(Backend.DEMO);
        try {
            HelpCenterNewActivity a = SettingTestSupport.launch(HelpCenterNewActivity::start);
            // The questions load asynchronously; four items and a hidden empty background show
            // that loading has finished.
            Backend.await(() -> a.helpCenterAdapter.getItemCount() == 4);
            assertEquals(View.GONE, a.emptyBg.getVisibility());
            SettingTestSupport.layout(a.recyclerView);
            View row = a.recyclerView.getChildAt(1);
            assertEquals(View.GONE, row.findViewById(R.id.tv_content).getVisibility());
            row.findViewById(R.id.root).performClick();
            // Laid out again so the view for row 1 reflects its new expanded state.
            SettingTestSupport.layout(a.recyclerView);
            View content = a.recyclerView.getChildAt(1).findViewById(R.id.tv_content);
            assertEquals(View.VISIBLE, content.getVisibility());
            assertEquals("红包未领取部分保留在红包中，不自动退回。", ((android.widget.TextView) content).getText().toString());

            // the running main screen opens the service chat the button asks for
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            // Tapping before this preference is stored would leave the main screen no account to
            // open.
            Backend.await(() -> "k6t24idy".equals(ApiPreferences.getServiceAccid2()));
            a.tv_service_2.performClick();
            // The button posts service_2 rather than starting the chat itself; the running main
            // screen starts the chat.
            assertTrue(app.posted.contains("service_2"));
            Intent chat = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals("k6t24idy", chat.getStringExtra("account"));
            // The main screen is driven to destroy before close so it does not outlive the test.
            main.pause().stop().destroy();
        } finally {
            app.close();
        }
    }
}
