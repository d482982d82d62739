/*
 * Covers the pay-password side of ChangePasswordActivity as the settings row opens it. acct is
 * read from the server's user record: removing payPwd makes the state read as not set, and later
 * checks read payPwd back from it. fromSettings waits for the state text before clicking, because
 * the state comes from the server and decides which mode the screen opens in. The locked test
 * changes the client wallet's state only after the screen has opened.
 */
package com.dalrario.lbdspt.setting;

import static com.dalrario.lbdspt.setting.SettingTestSupport.click;
import static com.dalrario.lbdspt.setting.SettingTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import p.a.y.e.a.s.e.net.AccountManager;

/** The pay password from the settings row: set (state 0), reset (state 2), recover by SMS; a locked state sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {
    @Rule
    public final Backend backend = new Backend();
    private SettingTestSupport app;
    private JSONObject acct;

    @Before
    public void setUp() {
        app = new SettingTestSupport(Backend.DEMO);
        acct = Backend.server().user(Backend.DEMO).getJSONObject("acct");
    }

    @After
    public void tearDown() {
        app.close();
    }

    private static ChangePasswordActivity fromSettings(String state) {
        SettingMain2Activity settings = SettingTestSupport.launch(SettingMain2Activity::start);
        // Clicking before the state text arrives would open the screen in the wrong mode.
        Backend.await(() -> state.equals(settings.payPasswordStateText.getText().toString()));
        click(settings, R.id.layout_pay_password);
        return (ChangePasswordActivity) SettingTestSupport.launched(settings);
    }

    private static void submit(ChangePasswordActivity a, String old, String pwd, String confirm) {
        a.oldPasswordEdit.setText(old);
        a.newPasswordEdit.setText(pwd);
        a.confirmPasswordEdit.setText(confirm);
        click(a, R.id.change_pwd_submit);
    }

    @Test
    public void setResetAndRecover() {
        acct.remove("payPwd");
        ChangePasswordActivity set = fromSettings("设置支付密码");
        // With no pay password yet there is no old-password field, so old is passed empty.
        assertEquals(View.GONE, set.oldPasswordLayout.getVisibility());
        // Five digits are refused; a pay password must be exactly six digits.
        submit(set, "", "12345", "12345");
        assertEquals("请输入6位数字密码", toast());
        submit(set, "", "111111", "111111");
        Backend.await(set::isFinishing);
        assertEquals("111111", acct.getString("payPwd"));

        ChangePasswordActivity reset = fromSettings("修改支付密码");
        // A reset needs the current password, 111111, as the old value.
        submit(reset, "111111", "222222", "222222");
        Backend.await(reset::isFinishing);
        assertEquals("222222", acct.getString("payPwd"));

        ChangePasswordActivity forget = fromSettings("修改支付密码");
        click(forget, R.id.change_pwd_forget_password_text);
        assertEquals(View.VISIBLE, forget.resetPasswordLayout.getVisibility());
        // Asking for an SMS code shows a captcha dialog first; the SMS is sent only after the
        // server's captcha text is entered and confirmed.
        click(forget, R.id.change_pwd_forget_sms_code_text);
        assertTrue(forget.captchaDialog.isShowing());
        Backend.await(() -> Backend.server().captcha() != null);
        forget.captchaDialog.captchaInput.setText(Backend.server().captcha());
        forget.captchaDialog.findViewById(R.id.captcha_ok).performClick();
        Backend.await(() -> Backend.server().lastSms(Backend.DEMO) != null);
        forget.smsCodeEdit.setText(Backend.server().lastSms(Backend.DEMO));
        // In recovery the SMS code replaces the old password, so old stays empty.
        submit(forget, "", "333333", "333333");
        Backend.await(forget::isFinishing);
        assertEquals("333333", acct.getString("payPwd"));
    }

    @Test
    public void lockedStateSendsNothingAndDropsTheProgress() {
        ChangePasswordActivity a = fromSettings("修改支付密码");
        // State 1 is set on the client after the screen opened, so submit must send nothing.
        AccountManager.getWalletInfo().setPayPwdState(1);
        submit(a, "123456", "222222", "222222");
        // A progress dialog is still created but must already be dismissed, and the server's
        // payPwd stays 123456.
        assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
        assertFalse(a.isFinishing());
        assertEquals("123456", acct.getString("payPwd"));
    }
}
