/*
 * Tests SettingMain2Activity one row at a time, with a fresh SettingTestSupport for each test.
 * open waits for the pay-password state text, which comes from the server and marks the screen as
 * loaded. assertLoggedOut holds the outcome shared by logout and unregister: MainActivity started
 * with APP_QUIT, no IM account left and the settings screen finishing. Cache files, recent chats
 * and the phone number are set up on the stubs before the screen opens.
 */
package com.dalrario.lbdspt.setting;

import static com.dalrario.lbdspt.setting.SettingTestSupport.answerDialog;
import static com.dalrario.lbdspt.setting.SettingTestSupport.click;
import static com.dalrario.lbdspt.setting.SettingTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.login.LoginActivity;
import com.dalrario.lbdspt.main.activity.MainActivity;
import com.dalrario.lbdspt.testing.Backend;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.ImStore;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import stub.im.ImServer;

/** The settings screen as MineFragment opens it: phone, cache, logout, unregister, clear chats, change phone. */
@RunWith(RobolectricTestRunner.class)
public class SettingMain2ActivityTest {
    @Rule
    public final Backend backend = new Backend();
    private SettingTestSupport app;
    private SettingMain2Activity settings;

    @Before
    public void setUp() {
        app = new SettingTestSupport(Backend.DEMO);
    }

    @After
    public void tearDown() {
        app.close();
    }

    private void open() {
        settings = SettingTestSupport.launch(SettingMain2Activity::start);
        Backend.await(() -> "修改支付密码".equals(settings.payPasswordStateText.getText().toString()));
    }

    /**
     * setLength makes a file of the given size without writing any content, which is enough for
     * the cache size count.
     */
    private static void fill(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(file, "rw")) {
            f.setLength(bytes);
        }
    }

    private void assertLoggedOut() {
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("APP_QUIT"));
        assertNull(NIMClient.getCurrentAccount());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void showsPhoneAndCacheAndClearsIt() throws Exception {
        File image = new File(ImStore.accountDir("image"), "a.jpg");
        // 1048576 plus 524288 bytes is 1.5 MiB, shown as 1.50 M, so files in both the image and
        // lucene directories are counted.
        fill(image, 1048576);
        fill(new File(ImStore.accountDir("lucene"), "index"), 524288);
        open();
        assertEquals(Backend.DEMO, settings.phoneText.getText().toString());
        assertEquals("1.50 M", settings.cacheSizeText.getText().toString());
        // Clearing finishes asynchronously, so the label is awaited until it reaches 0.00 M.
        click(settings, R.id.layout_3);
        Backend.await(() -> "0.00 M".equals(settings.cacheSizeText.getText().toString()));
        assertFalse(image.exists());
    }

    @Test
    public void logoutLeavesThroughMainActivity() {
        open();
        click(settings, R.id.layout_5);
        assertLoggedOut();
    }

    @Test
    public void unregisterAfterConfirmingIsCancelledByALoginWithinFifteenDays() {
        open();
        click(settings, R.id.layout_10);
        // A negative answer must do nothing, so the row is clicked again for the positive answer.
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        click(settings, R.id.layout_10);
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        Backend.await(settings::isFinishing);
        assertEquals("注销申请已提交", toast());
        assertLoggedOut();
        // The server marks the account with unsubscribeTime; a normal login with the same account
        // must then remove it, which cancels the request.
        assertTrue(Backend.server().user(Backend.DEMO).containsKey("unsubscribeTime"));
        LoginActivity login = SettingTestSupport.launch(host -> LoginActivity.start(host, false));
        ((TextView) login.findViewById(R.id.login_account)).setText(Backend.DEMO);
        ((TextView) login.findViewById(R.id.login_password)).setText(Backend.PASSWORD);
        click(login, R.id.login_button);
        Backend.await(login::isFinishing);
        assertFalse(Backend.server().user(Backend.DEMO).containsKey("unsubscribeTime"));
    }

    @Test
    public void clearAllChatsKeepsTheServiceAccounts() {
        // Four senders are seeded, and only the two service accounts are expected to survive the
        // clear.
        for (String from : new String[]{"u1002", "u1003", "51qq28o4", "62awu6qb"}) {
            ImServer.sendText(from, "u1001", SessionTypeEnum.P2P, "你好");
        }
        open();
        click(settings, R.id.layout_clear_chat);
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        Backend.await(() -> "清空成功".equals(toast()));
        List<String> left = new ArrayList<>();
        // The recent-contacts query answers through a callback, so left is awaited rather than
        // read straight away.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                for (RecentContact c : recents) left.add(c.getContactId());
            }
        });
        Backend.await(() -> !left.isEmpty());
        // Sorted so the check does not depend on the order the query returns.
        left.sort(null);
        assertEquals(List.of("51qq28o4", "62awu6qb"), left);
    }

    @Test
    public void changedPhoneShowsOnReturn() {
        open();
        click(settings, R.id.layout_1);
        Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The phone screen is built from the request intent that the settings screen recorded.
        ChangePhoneActivity phone = (ChangePhoneActivity) SettingTestSupport.launched(request);
        click(phone, R.id.change_phone_code);
        Backend.await(() -> Backend.server().lastSms(Backend.DEMO) != null);
        phone.codeEdit.setText(Backend.server().lastSms(Backend.DEMO));
        phone.phoneEdit.setText("13600000000");
        click(phone, R.id.change_phone_submit);
        Backend.await(phone::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());
        // The result carries no data, so on RESULT_OK the settings screen must get the new number
        // itself before showing it.
        shadowOf(settings).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("13600000000", settings.phoneText.getText().toString());
        assertEquals("13600000000", Backend.server().user("u1001").getString("mobile"));
    }
}
