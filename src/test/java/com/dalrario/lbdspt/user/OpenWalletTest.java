/*
 * Exercises opening a wallet for the new user, the wallet home with its bills, top-up, and
 * resetting a forgotten login password, checking server state after each. Server-side actions such
 * as withdrawals or packet sends are made directly with Backend.call under the logged-in token, so
 * the screens load data that already exists. The face check goes through ZIMFacade, whose next
 * answer a test can set. When no answer is set, the test expects the check to come back cancelled.
 */
package com.dalrario.lbdspt.user;

import static com.dalrario.lbdspt.user.UserKit.click;
import static com.dalrario.lbdspt.user.UserKit.text;
import static com.dalrario.lbdspt.user.UserKit.toast;
import static com.dalrario.lbdspt.user.UserKit.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alipay.face.api.ZIMFacade;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.login.ForgetPasswordActivity;
import com.dalrario.lbdspt.testing.Backend;
import com.dalrario.lbdspt.user.wallet.CreateWalletActivity;
import com.dalrario.lbdspt.user.wallet.MyBankCardListActivity;
import com.dalrario.lbdspt.user.wallet.MyOrderListActivity;
import com.dalrario.lbdspt.user.wallet.MyWalletActivity;
import com.dalrario.lbdspt.user.wallet.RechargeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import p.a.y.e.a.s.e.net.AccountManager;
import p.a.y.e.a.s.e.net.RefreshEvent;

/** Opening a wallet, the wallet home and its bills, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OpenWalletTest {
    @Rule
    public final Backend backend = new Backend();

    /**
     * Logs in as the new user, who has no wallet, and pre-fills both fields; the first test then
     * overwrites them one field at a time.
     */
    private static CreateWalletActivity fillUpTo(String name, String idNumber) {
        UserKit.login(Backend.NEW_USER);
        CreateWalletActivity open = UserKit.open(CreateWalletActivity.class, CreateWalletActivity::start);
        type(open, R.id.name_edit_text, name);
        type(open, R.id.id_number_edit_text, idNumber);
        return open;
    }

    @Test
    public void openWalletRefusesBadNameAndIdThenOpensTheAccount() {
        CreateWalletActivity open = fillUpTo("", "");
        View submit = open.findViewById(R.id.submit_button);
        // The refusals come in the order they are checked: an empty name, then a name the screen
        // rejects as not a real name, then a missing ID number once the name passes.
        String[][] refused = {{"", "请输入姓名"}, {"Wang5", "请输入您的真实姓名"}, {"王五", "请输入身份证号"}};
        for (String[] r : refused) {
            type(open, R.id.name_edit_text, r[0]);
            click(submit);
            assertEquals(r[1], toast());
        }
        type(open, R.id.id_number_edit_text, "110101199303031234");
        // Sets the answer of the next face check so that the submit goes on to the open request.
        ZIMFacade.setNextResponse(1000, "");
        click(submit);
        // the opened account is kept and the screen closes
        Backend.await(open::isFinishing);
        // The new account number is kept in AccountManager, and the real name is stored on the
        // server record of u1003.
        assertEquals("6288001003", AccountManager.getWalletInfo().getAcctNo());
        assertEquals("王五", Backend.server().user("u1003").getJSONObject("realName").getString("name"));
    }

    @Test
    public void aCancelledFaceCheckOpensNoAccount() {
        CreateWalletActivity open = fillUpTo("王五", "110101199303031234");
        click(open.findViewById(R.id.submit_button));
        // String.valueOf guards the wait, because toast() returns null until a toast has been
        // shown. With no face answer set, neither a real name nor an account may then exist on the
        // server.
        Backend.await(() -> String.valueOf(toast()).startsWith("认证失败"));
        assertEquals("认证失败([1003]用户取消)", toast());
        assertFalse(Backend.server().user("u1003").containsKey("realName"));
        assertNull(Backend.server().user("u1003").get("acct"));
    }

    @Test
    public void walletShowsTheBalanceAndReloadsOnRefreshEvent() {
        String token = UserKit.login(Backend.DEMO);
        MyWalletActivity wallet = UserKit.open(MyWalletActivity.class, MyWalletActivity::start);
        Backend.await(() -> text(wallet, R.id.my_balance_text).equals("1000.00"));
        // The withdrawal is made directly on the server, so only the RefreshEvent posted next can
        // make the screen reload. 1000.00 less 100 gives 900.00.
        Backend.call(token, "POST", "api/trade/withdraw", "agrNo", "AGR1", "amount", 100);
        EventBus.getDefault().post(new RefreshEvent(0));
        Backend.await(() -> text(wallet, R.id.my_balance_text).equals("900.00"));
        // The refresh indicator must also have stopped after the reload.
        assertFalse(((SwipeRefreshLayout) wallet.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    @Test
    public void walletSpinnerStopsWhenTheQueryFails() {
        UserKit.login(Backend.DEMO);
        // Points the API base at an address the test expects to get no connection from, so the
        // wallet query fails. The property is set back to the server's URL at the end for later
        // tests.
        System.setProperty("lbdspt.api.base", "http://127.0.0.1:9/");
        MyWalletActivity wallet = UserKit.open(MyWalletActivity.class, MyWalletActivity::start);
        SwipeRefreshLayout spinner = wallet.findViewById(R.id.swipeRefreshLayout);
        Backend.await(() -> !spinner.isRefreshing());
        assertEquals("无法连接到服务器，请检查网络或稍后再试", toast());
        System.setProperty("lbdspt.api.base", Backend.server().baseUrl());
    }

    @Test
    public void billListOpensEachBillsDetail() {
        String token = UserKit.login(Backend.DEMO);
        // Two bills are made first, a withdrawal and then a packet to u1002. Row 0 of the list
        // holds the packet, which was made last, and row 1 holds the withdrawal.
        Backend.call(token, "POST", "api/trade/withdraw", "agrNo", "AGR1", "amount", 100);
        Backend.call(token, "POST", "api/packet/send", "packetType", "ONE_TO_ONE", "packetAmount", "8.88",
                "packetCount", 1, "msg", "", "targetAccid", "u1002", "payPassword", "123456");
        MyWalletActivity wallet = UserKit.open(MyWalletActivity.class, MyWalletActivity::start);
        click(wallet.findViewById(R.id.layout_my_order));
        MyOrderListActivity bills = UserKit.build(MyOrderListActivity.class, UserKit.next());
        Backend.await(() -> bills.bills.size() == 2);
        RecyclerView rows = bills.findViewById(R.id.recycler_view);
        UserKit.layout(rows);
        assertEquals("红包", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());

        // a long press, then the finger lifted, opens nothing
        View row = rows.getChildAt(0).findViewById(R.id.root_layout);
        // The finger goes down, time passes beyond the long-press timeout, and only then does the
        // finger lift. The row must treat this as a long press and start nothing, so next()
        // returns null.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
        assertNull(UserKit.next());

        rows.getChildAt(0).findViewById(R.id.root_layout).performClick();
        NormalBillActivity packet = UserKit.build(NormalBillActivity.class, UserKit.next());
        // The sent packet shows as a negative amount, with the receiver's name in tv_status.
        Backend.await(() -> text(packet, R.id.tv_amount).equals("-8.88"));
        assertEquals("李四", text(packet, R.id.tv_status));

        rows.getChildAt(1).findViewById(R.id.root_layout).performClick();
        WithdrawBillActivity withdraw = UserKit.build(WithdrawBillActivity.class, UserKit.next());
        Backend.await(() -> text(withdraw, R.id.bill_money_text).equals("￥100.00"));
        // The serial shown must be the first bill stored on the server, which is the withdrawal,
        // after a fixed label and padding.
        assertEquals("提现单号：             " + Backend.server().data().getJSONArray("bills").getJSONObject(0).getString("serialNumber"),
                text(withdraw, R.id.bill_serial_text));
    }
    @Test
    public void rechargeWithTheSmsCodeRaisesTheBalance() {
        UserKit.login(Backend.DEMO);
        RechargeActivity recharge = UserKit.open(RechargeActivity.class, RechargeActivity::start);
        // The amount is entered first, so the first submit fails only because no card has been
        // chosen.
        type(recharge, R.id.amount_input, "50");
        click(recharge.findViewById(R.id.submit_button));
        assertEquals("请先选择银行卡", toast());
        click(recharge.findViewById(R.id.card_options));
        Intent chooser = UserKit.next();
        MyBankCardListActivity list = UserKit.build(MyBankCardListActivity.class, chooser);
        Backend.await(() -> list.adapter.getItemCount() == 2);
        UserKit.layout(list.recyclerView);
        click(list.recyclerView.getChildAt(0).findViewById(R.id.root_layout));
        // The card choice is delivered by hand, as in the withdrawal test. The next submit starts
        // the recharge and sets rechargeOrderNo, and the submit after that sends the SMS code.
        shadowOf(recharge).receiveResult(chooser, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        click(recharge.findViewById(R.id.submit_button));
        Backend.await(() -> recharge.rechargeOrderNo != null);
        type(recharge, R.id.recharge_sms_input, Backend.server().lastSms("13800000000"));
        click(recharge.findViewById(R.id.submit_button));
        Backend.await(recharge::isFinishing);
        assertEquals("充值成功", toast());
        // 1000.00 plus 50 gives 1050.00.
        assertEquals("1050.00", Backend.server().user("u1001").getJSONObject("acct").getBigDecimal("balance").toString());
    }

    @Test
    public void forgottenLoginPasswordIsResetWithTheSmsCode() {
        // No login happens here: the reset uses only the phone number and the SMS code.
        ForgetPasswordActivity reset = UserKit.open(ForgetPasswordActivity.class, host -> ForgetPasswordActivity.start(host, 1));
        type(reset, R.id.forget_phone_input, Backend.SECOND);
        click(reset.findViewById(R.id.forget_send_code));
        Backend.await(() -> "验证码已发送".equals(toast()));
        type(reset, R.id.forget_code_input, Backend.server().lastSms(Backend.SECOND));
        type(reset, R.id.forget_password_input, "abc12345");
        // The confirmation differs from the password in its last character, so the submit is
        // refused with a toast.
        type(reset, R.id.forget_confirm_input, "abc1234");
        click(reset.findViewById(R.id.forget_submit));
        assertEquals("两次输入的密码不一致", toast());
        type(reset, R.id.forget_confirm_input, "abc12345");
        click(reset.findViewById(R.id.forget_submit));
        Backend.await(reset::isFinishing);
        // The new password is checked as stored on the server record of u1002.
        assertEquals("abc12345", Backend.server().user("u1002").getString("password"));
    }
}
