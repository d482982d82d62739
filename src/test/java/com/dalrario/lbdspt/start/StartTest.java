/*
 * Drives the app under Robolectric from LoginActivity into MainActivity against the BackendServer
 * that the Backend rule reseeds for each test, then checks what startup, the event bus and
 * activity results lead to. The helpers chain real start intents: login() types the demo account
 * and clicks, main() waits for that login to finish and builds MainActivity from the intent it
 * started, and next() takes the application's next started intent, so each step uses up the one
 * before it. Every MainActivity controller built is kept in mains and torn down after the test.
 * Waiting always goes through Backend.await, which idles the main looper until a condition holds.
 */
package com.dalrario.lbdspt.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalrario.apilibrary.config.preference.ApiPreferences;
import com.dalrario.apilibrary.contact.MainConstant;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.contact.activity.UserProfileActivity2;
import com.dalrario.lbdspt.login.LoginActivity;
import com.dalrario.lbdspt.main.activity.MainActivity;
import com.dalrario.lbdspt.main.model.MainTab;
import com.dalrario.lbdspt.session.SessionHelper;
import com.dalrario.lbdspt.shopping.OrderListActivity;
import com.dalrario.lbdspt.shopping.ShoppingFragment;
import com.dalrario.lbdspt.team.activity.AdvancedTeamInfoActivity2;
import com.dalrario.lbdspt.testing.Backend;
import com.google.zxing.activity.CaptureActivity;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.extension.RedPacketOpenedAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.ImStore;
import com.netease.nimlib.sdk.team.TeamService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import p.a.y.e.a.s.e.net.AccountManager;
import p.a.y.e.a.s.e.net.EventBusHelper;
import p.a.y.e.a.s.e.net.LoginCache;
import p.a.y.e.a.s.e.net.LoginRecordDao;
import p.a.y.e.a.s.e.net.RedPacketDialog;
import stub.im.ImServer;

/** From the launcher's login to the main screen, its startup requests, bus commands and results. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Reseeds the server before each test and, after it, blocks until no io call is still running,
     * so no late reply reaches the next test.
     */
    @Rule
    public final Backend backend = new Backend();
    /**
     * The Robolectric application; its shadow records the activities started from it and the
     * permissions granted.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every MainActivity controller a test builds. A test that destroys one itself must remove it
     * here first, or destroyMains would pause and destroy it a second time.
     */
    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    @Before
    public void clearSession() {
        // Permissions are granted before any activity is built, and each test begins with
        // LoginCache cleared so no account from an earlier test carries over.
        shadowOf(app).grantPermissions(MainActivity.PERMISSIONS);
        LoginCache.clear();
    }

    @After
    public void destroyMains() {
        // pause, stop, destroy is the lifecycle order down from the resumed state that setup()
        // leaves each controller in.
        for (ActivityController<MainActivity> main : mains) main.pause().stop().destroy();
    }

    private LoginActivity login(String password) {
        // start() only records an intent on the application; building the activity with next()
        // consumes that intent, so the activity gets the same extras a real launch would carry.
        LoginActivity.start(app, false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next()).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText(Backend.DEMO);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        // The click sends the login request asynchronously; callers wait for its result, a toast
        // or the activity finishing.
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    /** Logs the demo account in and starts the main screen as the login does; waits for the user info. */
    private ActivityController<MainActivity> main() {
        LoginActivity login = login(Backend.PASSWORD);
        // A successful login finishes LoginActivity after it has started MainActivity, so the next
        // started intent is that start.
        Backend.await(login::isFinishing);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next()).setup();
        mains.add(main);
        // The user info arriving marks the startup requests as answered; tests that need other
        // startup data wait for it separately.
        Backend.await(() -> AccountManager.getUserInfo() != null);
        return main;
    }

    private Intent next() {
        // getNextStartedActivity removes what it returns and gives null when nothing more was
        // started, which is how tests prove nothing else opened.
        return shadowOf(app).getNextStartedActivity();
    }

    private ShadowActivity.IntentForResult startedForResult(MainActivity main) {
        // Drops the application's next started intent, then returns the activity's next start for
        // result together with its request code.
        next();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    private static void idle(long ms) {
        // Wall-clock wait that keeps the main looper running, for checks that something does not
        // happen within the time given.
        long end = System.currentTimeMillis() + ms;
        Backend.await(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void loginRefusesWrongPasswordWithServerMessageThenOpensMain() {
        login("000000");
        // A wrong password shows the server's message as a toast and leaves the stored token as
        // the empty string.
        Backend.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", AccountManager.getToken());
        LoginActivity login = login(Backend.PASSWORD);
        Backend.await(login::isFinishing);
        // The second, correct login finishes LoginActivity, and what it started is MainActivity.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(AccountManager.getToken().isEmpty());
        assertEquals(Backend.DEMO, AccountManager.getAccount());
        // u1001 is DEMO's accid; it must reach both ApiPreferences and the IM client.
        assertEquals("u1001", ApiPreferences.getAccId());
        assertEquals("u1001", NIMClient.getCurrentAccount());
    }

    @Test
    public void mainShowsFiveTabsAndSwitchesPages() {
        MainActivity main = main().get();
        ViewGroup strip = main.findViewById(R.id.navigation_bottom);
        ViewPager pager = main.findViewById(R.id.viewpager);
        String[] titles = {"首页", "分类", "聊聊", "购物车", "我的"};
        // The strip holds exactly one child per title, in the same order as the pages.
        assertEquals(titles.length, strip.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) strip.getChildAt(i).findViewById(R.id.tab_title)).getText().toString());
        }
        // Clicking the fourth tab (index 3) moves the pager to page 3, whose fragment holds
        // ShoppingFragment as its first child.
        strip.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(main.fragments.get(3).getChildFragmentManager().getFragments().get(0) instanceof ShoppingFragment);
        pager.setCurrentItem(1);
        // Selecting page 1 through the pager, not the strip, still recolors that tab's title, so
        // the strip follows the pager.
        assertEquals(0xFFF28835, ((TextView) strip.getChildAt(1).findViewById(R.id.tab_title)).getCurrentTextColor());
        // an unread message badges the chat tab
        ImServer.sendText("u1002", "u1001", SessionTypeEnum.P2P, "你好");
        // The badge's tab is looked up through MainTab.RECENT_CONTACTS.tabIndex rather than a
        // fixed position.
        TextView badge = strip.getChildAt(MainTab.RECENT_CONTACTS.tabIndex).findViewById(R.id.tab_badge);
        // One unread P2P message shows the badge with the count "1".
        Backend.await(() -> "1".contentEquals(badge.getText()) && badge.isShown());
    }

    @Test
    public void startupRequestsReachTheBackendAndANewerVersionShowsTheUpdateDialog() throws InterruptedException {
        // The server now reports versionCode 3026, one above the 3025 the app stores, which is
        // what makes the update dialog appear.
        Backend.server().data().getJSONObject("version").put("versionCode", 3026);
        MainActivity main = main().get();
        // the 我的 page's wallet progress dialog may be shown after it
        Backend.await(() -> ApiPreferences.getAppVersion() == 3025 && "r0sqs4x9".equals(ApiPreferences.getServiceAccid1())
                && main.updateDialog != null && main.updateDialog.isShowing());
        TextView title = main.updateDialog.findViewById(R.id.update_title);
        // The title text must be dark: luminance below 0.5 on the 0 to 1 scale.
        assertTrue(Color.luminance(title.getCurrentTextColor()) < 0.5f);
        // the package downloads, but its archive is not this app's: the failure toast, as written
        File apk = new File(MainConstant.DOWNLOAD_DIRECTORY, "lbdspt_3.0.25.apk");
        // Deleted first, so a non-zero length afterwards proves this download wrote it.
        apk.delete();
        main.updateDialog.findViewById(R.id.update_confirm).performClick();
        // written off the main thread: the file is there before the main looper runs again
        long end = System.currentTimeMillis() + 10_000;
        while (apk.length() == 0 && System.currentTimeMillis() < end) Thread.sleep(10);
        assertTrue(apk.length() > 0);
        Backend.await(() -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Startup sent the device info, and the login was stored in the login records;
        // LoginRecordDao needs init() before queryAll().
        assertNotNull(Backend.server().user(Backend.DEMO).get("deviceInfo"));
        assertEquals("演示用户", AccountManager.getUserInfo().getUsername());
        LoginRecordDao.init();
        assertEquals(Backend.DEMO, LoginRecordDao.queryAll().get(0).getAccount());

        // the device info goes once: a later start sends none
        Backend.server().user(Backend.DEMO).remove("deviceInfo");
        // A fresh MainActivity, built without an intent and with the cache cleared, runs the
        // startup requests again; it is added to mains so it is torn down too.
        LoginCache.clear();
        mains.add(Robolectric.buildActivity(MainActivity.class).setup());
        Backend.await(() -> AccountManager.getUserInfo() != null);
        assertNull(Backend.server().user(Backend.DEMO).get("deviceInfo"));
    }

    @Test
    public void aPacketInAChatOpensRightAfterLoginTheWalletLoadsWithTheMainScreen() {
        // SECOND sends u1001 a one-to-one packet with its own pay password, 654321, before DEMO
        // has logged in.
        Backend.call(Backend.login(Backend.SECOND), "POST", "api/packet/send", "packetType", "ONE_TO_ONE", "packetAmount", "1.00",
                "packetCount", 1, "msg", "红包", "targetAccid", "u1001", "payPassword", "654321");
        MainActivity main = main().get();
        // the wallet is known and its progress dialog gone
        Backend.await(() -> !TextUtils.isEmpty(AccountManager.getInstance().getAcctNo())
                && ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        // Opens the P2P chat with u1002, where the packet is the first message row.
        SessionHelper.startP2PSession(main, "u1002");
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, next()).setup().get();
        RecyclerView list = chat.findViewById(R.id.messageListView);
        // A RecyclerView creates no item views until it is measured and laid out; 480 by 4000
        // leaves room for the row.
        list.measure(480, 4000);
        list.layout(0, 0, 480, 4000);
        list.getChildAt(0).findViewById(R.id.message_item_content).performClick();
        // Tapping the packet shows RedPacketDialog in place, and no activity is started.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof RedPacketDialog);
        assertNull(next());
    }

    @Test
    public void tokenExpiryAndPasswordChangeOnTheBusLogOut() {
        MainActivity main = main().get();
        // "401" on the bus shows the expiry toast, finishes MainActivity, clears the token and
        // starts LoginActivity.
        EventBusHelper.getInstance().post("401");
        assertEquals("token失效，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertEquals("", AccountManager.getToken());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        // A new login works after the forced logout; "402" then logs out with its own toast.
        MainActivity second = main().get();
        EventBusHelper.getInstance().post("402");
        assertEquals("设置成功，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertTrue(second.isFinishing());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void serviceAndHomeJumpCommandsOpenTheChatAndPages() {
        MainActivity main = main().get();
        // service_1 opens a chat with the service account, so the test waits until startup has
        // stored that account's id.
        Backend.await(() -> "r0sqs4x9".equals(ApiPreferences.getServiceAccid1()));
        EventBusHelper.getInstance().post("service_1");
        Intent chat = next();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("r0sqs4x9", chat.getStringExtra("account"));
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Each homeJump command maps to a page: classify to 1, car to 3, mine to 4; order starts
        // OrderListActivity instead.
        EventBusHelper.getInstance().post("homeJump_classify");
        assertEquals(1, pager.getCurrentItem());
        EventBusHelper.getInstance().post("homeJump_car");
        assertEquals(3, pager.getCurrentItem());
        EventBusHelper.getInstance().post("homeJump_mine");
        assertEquals(4, pager.getCurrentItem());
        EventBusHelper.getInstance().post("homeJump_order");
        assertEquals(OrderListActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void scannedCodeOpensTheProfileAndBadCodesToast() {
        MainActivity main = main().get();
        // The scan menu item starts CaptureActivity for a result; the request code asserted below
        // is the one the result must come back with.
        shadowOf(main).clickMenuItem(R.id.scan_qr_code);
        ShadowActivity.IntentForResult scan = startedForResult(main);
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(61680, scan.requestCode);
        String aesId = Backend.server().user(Backend.SECOND).getString("aesId");
        // A valid code is the "**sx" prefix, SECOND's accid, an underscore and that user's aesId
        // from the server.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, scanned("**sxu1002_" + aesId));
        // The profile opens only after the user lookup answers; peek waits for the start without
        // consuming it.
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        UserProfileActivity2 profile = Robolectric.buildActivity(UserProfileActivity2.class, next()).setup().get();
        Backend.await(() -> "李四".contentEquals(((TextView) profile.findViewById(R.id.user_name)).getText()));

        // A text without the prefix fails at parsing and toasts at once; "**sxnobody" parses but
        // its user lookup fails, so that toast comes later.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, scanned("http://example.org"));
        assertEquals("解析扫描结果失败", ShadowToast.getTextOfLatestToast());
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, scanned("**sxnobody"));
        Backend.await(() -> "获取用户详情失败".equals(ShadowToast.getTextOfLatestToast()));
        // Neither bad code started an activity.
        assertNull(next());
    }

    private static Intent scanned(String text) {
        // The result extra carries the scanned text Base64-encoded; Base64.DEFAULT also ends it
        // with a line break.
        return new Intent().putExtra("SCAN_RESULT", Base64.encodeToString(text.getBytes(), Base64.DEFAULT));
    }

    @Test
    public void createTeamFromSelectedContacts() {
        MainActivity main = main().get();
        // Create-team opens ContactSelectActivity for a result with request code 1.
        shadowOf(main).clickMenuItem(R.id.create_normal_team);
        ShadowActivity.IntentForResult select = startedForResult(main);
        assertEquals(ContactSelectActivity.class.getName(), select.intent.getComponent().getClassName());
        assertEquals(1, select.requestCode);
        // Two selected accounts create a team; the app toasts and opens that team's chat.
        shadowOf(main).receiveResult(select.intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("RESULT_DATA", new ArrayList<>(Arrays.asList("u1002", "u1003"))));
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent team = next();
        assertEquals(MessageActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("创建群聊成功", ShadowToast.getTextOfLatestToast());
        // the new team has an id of its own: dissolving it from its info screen leaves the seeded team
        AdvancedTeamInfoActivity2.start(main, team.getStringExtra("account"));
        AdvancedTeamInfoActivity2 info = Robolectric.buildActivity(AdvancedTeamInfoActivity2.class, next()).setup().get();
        Backend.await(() -> AdvancedTeamInfoActivity2.getGroupInfo(info) != null);
        // DEMO owns the new team, so leaving it from the info screen dissolves it once the confirm
        // dialog is accepted.
        info.findViewById(R.id.team_info_leave).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend.await(info::isFinishing);
        // Only the new team was removed: the seeded t2001 is still the single group on the server
        // and is still known to the IM service.
        assertEquals("t2001", Backend.server().data().getJSONArray("groups").getJSONObject(0).getString("tid"));
        assertEquals(1, Backend.server().data().getJSONArray("groups").size());
        assertNotNull(NIMClient.getService(TeamService.class).queryTeamBlock("t2001"));

        // An empty selection only toasts; no team request is made.
        shadowOf(main).receiveResult(select.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("RESULT_DATA", new ArrayList<>()));
        assertEquals("请选择至少一个联系人！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherAccountsGrabShowsTheSenderATip() {
        main();
        // DEMO pays with its own pay password, 123456, and an empty message; the reply's
        // packetOrderNo identifies the packet for the grab.
        String no = Backend.call(Backend.login(Backend.DEMO), "POST", "api/packet/send", "packetType", "ONE_TO_ONE", "packetAmount", "1.00",
                "packetCount", 1, "msg", "", "targetAccid", "u1002", "payPassword", "123456").getJSONObject("data").getString("packetOrderNo");
        // SECOND grabs it straight through the server, without any screen.
        Backend.call(Backend.login(Backend.SECOND), "POST", "api/packet/grab", "packetOrderNo", no);
        // The grab reaches DEMO's chat with u1002 as a text tip naming the grabber.
        Backend.await(() -> ImStore.messages("u1002", SessionTypeEnum.P2P, 0, 10).stream().anyMatch(m -> "李四领取了你的红包".equals(m.getContent())));
        // no opened message, which the app shows as no row, in either party's chat; the tip is the digest
        assertTrue(ImStore.session("u1001", "u1002", SessionTypeEnum.P2P).stream().noneMatch(m -> m.getAttachment() instanceof RedPacketOpenedAttachment));
        assertTrue(ImStore.session("u1002", "u1001", SessionTypeEnum.P2P).stream().noneMatch(m -> m.getAttachment() instanceof RedPacketOpenedAttachment));
        assertEquals("李四领取了你的红包", ImStore.recentContacts().stream().filter(c -> "u1002".equals(c.getContactId())).findFirst().get().getContent());
    }

    @Test
    public void noticeOfAnIncomingMessageOpensItsChatUnlessItIsOpen() {
        ActivityController<MainActivity> main = main();
        // The test reads what the app posts through the platform NotificationManager.
        NotificationManager notices = app.getSystemService(NotificationManager.class);
        ImServer.sendText("u1002", "u1001", SessionTypeEnum.P2P, "你好");
        Backend.await(() -> shadowOf(notices).size() == 1);
        // The notice's content intent targets MainActivity; delivering it to the running instance
        // makes it start the chat with the sender.
        Intent tap = shadowOf(shadowOf(notices).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        main.newIntent(tap);
        Intent chat = next();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u1002", chat.getStringExtra("account"));

        // Once that chat is open, a message from the same account posts no notice; idle(200) gives
        // the app time to post one.
        notices.cancelAll();
        Robolectric.buildActivity(MessageActivity.class, chat).setup();
        ImServer.sendText("u1002", "u1001", SessionTypeEnum.P2P, "在吗");
        idle(200);
        assertEquals(0, shadowOf(notices).size());
    }

    @Test
    public void quitIntentLogsOutOnceAndADestroyedMainIgnoresTheBus() {
        ActivityController<MainActivity> main = main();
        idle(1000); // the startup requests have all come back
        // startAndQuit starts MainActivity with the quit flag set; newIntent delivers that start
        // to the running instance, which starts LoginActivity.
        MainActivity.startAndQuit(main.get(), true);
        main.newIntent(next());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // Half a second later nothing further has started and no toast was shown, so the quit
        // logged out only once.
        idle(500);
        assertNull(next());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Removed from mains before being destroyed here; after destruction a "401" on the bus
        // starts nothing.
        mains.remove(main);
        main.pause().stop().destroy();
        EventBusHelper.getInstance().post("401");
        assertNull(next());
    }
}
