/*
 * Checks ChangePasswordActivity in login-password mode, filling the three fields and submitting
 * through fill. The first two submits must be refused on the device, so the server password stays
 * 123456 until the trimmed submit succeeds. After that the screen finishes and "402" is posted.
 */
package com.dalrario.lbdspt.setting;

import static com.dalrario.lbdspt.setting.SettingTestSupport.click;
import static com.dalrario.lbdspt.setting.SettingTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.testing.Backend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Changing the login password: length and match checks, a trimmed new password, "402" logs out. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    @Rule
    public final Backend backend = new Backend();
    private SettingTestSupport app;

    @After
    public void tearDown() {
        app.close();
    }

    private static void fill(ChangePasswordActivity a, String old, String pwd, String confirm) {
        ((EditText) a.findViewById(R.id.change_pwd_old_et)).setText(old);
        ((EditText) a.findViewById(R.id.change_pwd_new_et)).setText(pwd);
        ((EditText) a.findViewById(R.id.change_pwd_new_confirm_et)).setText(confirm);
        click(a, R.id.change_pwd_submit);
    }

    @Test
    public void loginPasswordChecksThenChangesAndLogsOut() {
        app = new SettingTestSupport(Backend.DEMO);
        ChangePasswordActivity a = SettingTestSupport.launch(ChangePasswordActivity::start);

        // A five-character new password fails the length check before the match check.
        fill(a, "123456", "12345", "12345");
        assertEquals(a.getString(R.string.pwd_invalid), toast());
        fill(a, "123456", "abc123456", "abc1234567");
        assertEquals("两次密码不一致", toast());
        // 23 characters are typed but the field keeps only 20, so the input is capped in length.
        a.newPasswordEdit.setText("abcdefghij0123456789xyz");
        assertEquals(20, a.newPasswordEdit.getText().length());
        assertEquals("123456", Backend.server().user(Backend.DEMO).getString("password"));

        // The spaces around the new password are dropped before sending, and it still counts as
        // matching the confirm field that has no spaces.
        fill(a, "123456", " abc12345 ", "abc12345");
        Backend.await(a::isFinishing);
        assertEquals("abc12345", Backend.server().user(Backend.DEMO).getString("password"));
        assertTrue(app.posted.contains("402"));
    }
}
