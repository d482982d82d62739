package com.dalrario.lbdspt.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.testing.Backend;
import com.netease.nim.uikit.business.recent.HelpCenterNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The help centre lists the server's questions, a tap expands one, the service buttons ask for the service chats. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterNewActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void questionExpandsAndServiceButtonAsksForServiceChat() {
        SettingTestSupport app = new SettingTestSupport(Backend.DEMO);
        try {
            HelpCenterNewActivity a = SettingTestSupport.launch(HelpCenterNewActivity::start);
            Backend.await(() -> a.helpCenterAdapter.getItemCount() == 4);
            assertEquals(View.GONE, a.emptyBg.getVisibility());
            SettingTestSupport.layout(a.recyclerView);
            View row = a.recyclerView.getChildAt(1);
            assertEquals(View.GONE, row.findViewById(R.id.tv_content).getVisibility());
            row.findViewById(R.id.root).performClick();
            SettingTestSupport.layout(a.recyclerView);
            View content = a.recyclerView.getChildAt(1).findViewById(R.id.tv_content);
            assertEquals(View.VISIBLE, content.getVisibility());
            assertEquals("红包未领取部分保留在红包中，不自动退回。", ((android.widget.TextView) content).getText().toString());

            a.tv_service_2.performClick();
            assertTrue(app.posted.contains("service_2"));
        } finally {
            app.close();
        }
    }
}
