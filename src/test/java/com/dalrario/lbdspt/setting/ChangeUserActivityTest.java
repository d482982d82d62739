/*
 * Seeds three login records, opens the switch-user screen from its settings row and works through
 * the list by child position. Positions follow insertion order: 0 is the signed-in demo user, 1
 * the second account and 2 the new user. The list is laid out again after every change, because
 * children are only rebuilt when layout runs.
 */
package com.dalrario.lbdspt.setting;

import static com.dalrario.lbdspt.setting.SettingTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.main.activity.MainActivity;
import com.dalrario.lbdspt.testing.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.recyclerview.widget.RecyclerView;

import p.a.y.e.a.s.e.net.AccountManager;
import p.a.y.e.a.s.e.net.LoginRecord;
import p.a.y.e.a.s.e.net.LoginRecordDao;

/** The stored logins: the current one marked, one forgotten in edit mode, another one chosen logs out to it. */
@RunWith(RobolectricTestRunner.class)
public class ChangeUserActivityTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void forgetsOneAndSwitchesToAnother() {
        SettingTestSupport app = new SettingTestSupport(Backend.DEMO);
        try {
            // The record store is set up before the inserts; these records are what the list
            // shows.
            LoginRecordDao.init();
            for (String[] u : new String[][]{{Backend.DEMO, "演示用户"}, {Backend.SECOND, "李四"}, {Backend.NEW_USER, "王五"}}) {
                LoginRecord r = new LoginRecord();
                r.setAccount(u[0]);
                r.setUsername(u[1]);
                LoginRecordDao.insert(r);
            }
            SettingMain2Activity settings = SettingTestSupport.launch(SettingMain2Activity::start);
            click(settings, R.id.layout_6);
            ChangeUserActivity a = (ChangeUserActivity) SettingTestSupport.launched(settings);
            RecyclerView list = a.findViewById(R.id.change_user_list);
            SettingTestSupport.layout(list);
            // Row 0 is marked as the login in use because it matches the signed-in demo account.
            assertEquals("当前使用", ((TextView) list.getChildAt(0).findViewById(R.id.tv_current_use)).getText().toString());

            click(a, R.id.change_user_edit);
            SettingTestSupport.layout(list);
            // In edit mode the current login's row hides its edit control, so the active account
            // cannot be forgotten.
            assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_edit).getVisibility());
            // Forgetting row 2 removes its record from the store, leaving two.
            list.getChildAt(2).findViewById(R.id.tv_edit).performClick();
            assertEquals(2, LoginRecordDao.queryAll().size());

            SettingTestSupport.layout(list);
            // Tapping another stored account starts MainActivity with APP_QUIT and switches
            // AccountManager to that account.
            list.getChildAt(1).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.hasExtra("APP_QUIT"));
            assertEquals(Backend.SECOND, AccountManager.getAccount());
        } finally {
            // close runs in finally so the support state is torn down even when an assertion
            // fails.
            app.close();
        }
    }
}
