/*
 * Drives the bank-card list, the add-card screen and the withdrawal screen under Robolectric, each
 * test logged in as the demo account by the @Before method. Every test checks both the UI (toasts,
 * visible layouts, list rows) and the server record read through Backend.server(). The cardList
 * helper opens the list through its own start method, waits for the expected cards plus one extra
 * row and lays the RecyclerView out so its rows exist; tests then click rows by position. The
 * withdrawal test returns the chosen card by replaying the list's result intent into the
 * withdrawal activity.
 */
package com.dalrario.lbdspt.user;

import static com.dalrario.lbdspt.user.UserKit.click;
import static com.dalrario.lbdspt.user.UserKit.layout;
import static com.dalrario.lbdspt.user.UserKit.text;
import static com.dalrario.lbdspt.user.UserKit.toast;
import static com.dalrario.lbdspt.user.UserKit.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.testing.Backend;
import com.dalrario.lbdspt.user.wallet.AddBankCardActivity;
import com.dalrario.lbdspt.user.wallet.MyBankCardListActivity;
import com.dalrario.lbdspt.user.wallet.WithdrawalActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Bank cards and withdrawal against the backend stand-in, as the demo account (one ICBC card, 1000.00). */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {
    /**
     * Each test runs against the Backend this rule sets up; server-side assertions read its state
     * through Backend.server().
     */
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void login() {
        UserKit.login(Backend.DEMO);
    }

    /**
     * Waits for cards + 1 adapter items: with one card there are two, the card at position 0 and
     * the add-card row at position 1, which the first test clicks. The layout call is needed
     * because the RecyclerView creates no child views until it is measured and laid out, and
     * getChildAt would return null without it.
     */
    private static MyBankCardListActivity cardList(int cards) {
        MyBankCardListActivity list = UserKit.open(MyBankCardListActivity.class, MyBankCardListActivity::start);
        Backend.await(() -> list.adapter.getItemCount() == cards + 1);
        layout(list.recyclerView);
        return list;
    }

    @Test
    public void addCardRefusesEachEmptyFieldThenBindsWithTheSmsCode() {
        MyBankCardListActivity list = cardList(1);
        click(list.recyclerView.getChildAt(1).findViewById(R.id.add_card_layout));
        AddBankCardActivity add = UserKit.build(AddBankCardActivity.class, UserKit.next());
        View confirm = add.findViewById(R.id.add_bank_contirm);
        // Each pair is the toast expected while that field is still empty and the value then typed
        // into it. The loop clicks confirm before filling field i, so the refusals must come in
        // exactly this order, matching ids.
        String[][] fields = {{"请输入持卡人姓名", "张三"}, {"请输入身份证号码", "110101199001011234"},
                {"请输入银行卡号", "6217000010001234567"}, {"请输入签约手机号", "13800000000"}};
        int[] ids = {R.id.add_bank_holder_name_input, R.id.add_bank_identity_card_input, R.id.add_bank_no_input, R.id.add_bank_mobile_input};
        for (int i = 0; i < ids.length; i++) {
            click(confirm);
            assertEquals(fields[i][0], toast());
            type(add, ids[i], fields[i][1]);
        }
        // With all four fields filled, this confirm does not bind yet: it switches the screen to
        // its SMS stage, which shows bind_sms_layout.
        click(confirm);
        Backend.await(() -> add.smsStage);
        assertEquals(View.VISIBLE, add.findViewById(R.id.bind_sms_layout).getVisibility());
        click(confirm);
        assertEquals("请输入短信验证码", toast());
        // The code is whatever the server last recorded for that phone number.
        type(add, R.id.add_bank_sms_input, Backend.server().lastSms("13800000000"));
        click(confirm);
        Backend.await(add::isFinishing);
        assertEquals("绑定成功", toast());

        // After binding, the reopened list holds two cards and the new card is at index 1.
        MyBankCardListActivity again = cardList(2);
        assertEquals("中国建设银行", again.bankCards.get(1).getBankName());
    }

    @Test
    public void longPressAndConfirmUnbindsTheCard() {
        MyBankCardListActivity list = cardList(1);
        // A long press on the only card row opens a confirm dialog, and its positive button sends
        // the unbind request.
        list.recyclerView.getChildAt(0).findViewById(R.id.root_layout).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both the toast and the list shrinking to the add-card row alone.
        Backend.await(() -> "解绑成功".equals(toast()) && list.adapter.getItemCount() == 1);
        assertTrue(Backend.server().user("u1001").getJSONArray("cards").isEmpty());
    }

    @Test
    public void withdrawRefusesBadAmountsAndWithoutCardThenLowersTheBalance() {
        WithdrawalActivity withdrawal = UserKit.open(WithdrawalActivity.class, WithdrawalActivity::start);
        Backend.await(() -> text(withdrawal, R.id.balance_txt).equals("可提现金额1000.00元"));
        ViewGroup option = withdrawal.findViewById(R.id.layout_option1);
        // The second option child must start at or after the first one's right edge, so the two
        // sit side by side without overlapping.
        assertTrue(option.getChildAt(1).getLeft() >= option.getChildAt(0).getRight());
        View submit = withdrawal.findViewById(R.id.submit_button);
        // Each entry is an amount and the toast it must produce. The checks run in order, so 100
        // passes every amount check and fails only because no card has been chosen. Amounts above
        // 3000 and below 1 are refused.
        String[][] refused = {{"", "请输入提现金额"}, {".", "请输入提现金额"}, {"3000.01", "单次最高提现3000元"}, {"0.99", "单次最低1元"}, {"100", "请先选择银行卡"}};
        for (String[] r : refused) {
            type(withdrawal, R.id.amount_input, r[0]);
            click(submit);
            assertEquals(r[1], toast());
        }

        click(withdrawal.findViewById(R.id.card_options));
        Intent chooser = UserKit.next();
        // The intent started by card_options opens the card list. Clicking a card sets RESULT_OK
        // and a result intent, and the test feeds that intent back with receiveResult because the
        // two activities are built separately.
        MyBankCardListActivity list = UserKit.build(MyBankCardListActivity.class, chooser);
        Backend.await(() -> list.adapter.getItemCount() == 2);
        layout(list.recyclerView);
        click(list.recyclerView.getChildAt(0).findViewById(R.id.root_layout));
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(withdrawal).receiveResult(chooser, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // The chosen card is shown masked, with only its last four digits.
        assertEquals("**** **** **** 2345", text(withdrawal, R.id.card_options));

        click(submit);
        Backend.await(() -> "提现成功".equals(toast()));
        assertEquals("", text(withdrawal, R.id.amount_input));
        // 1000.00 less the 100 withdrawn leaves 900.00. The BigDecimal is compared as a string, so
        // the two decimal places must match as well.
        assertEquals("900.00", Backend.server().user("u1001").getJSONObject("acct").getBigDecimal("balance").toString());
    }
}
