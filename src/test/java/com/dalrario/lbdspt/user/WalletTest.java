/*
 * Covers the QR code screen, the paged ledger, the red-packet history by month and the
 * pay-password row in wallet settings. Data is prepared with Backend.call under the relevant
 * token. Screens are opened through UserKit, and each test waits on the screen's own loaded state
 * before asserting. The history helper also loads the user info into AccountManager before opening
 * its screen.
 */
package com.dalrario.lbdspt.user;

import static com.dalrario.lbdspt.user.UserKit.layout;
import static com.dalrario.lbdspt.user.UserKit.text;
import static com.dalrario.lbdspt.user.UserKit.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrario.apilibrary.bean.UserBean;
import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.redpacket.RedPacketDetailActivity;
import com.dalrario.lbdspt.setting.ChangePasswordActivity;
import com.dalrario.lbdspt.testing.Backend;
import com.dalrario.lbdspt.user.wallet.MyWalletListActivity;
import com.dalrario.lbdspt.user.wallet.WalletSettingActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import p.a.y.e.a.s.e.net.AccountManager;

/** The wallet's own screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public final Backend backend = new Backend();

    @Test
    public void myQrCodeDecodesBackToTheAccount() throws Exception {
        UserKit.login(Backend.DEMO);
        MyCodeActivity code = UserKit.open(MyCodeActivity.class, host -> MyCodeActivity.start(host, "u1001"));
        // The QR bitmap is set asynchronously, so the test waits for it to appear.
        Backend.await(() -> code.qrCodeView.getDrawable() != null);
        assertEquals("演示用户", text(code, R.id.user_name_text));
        // Reads the drawn code back with ZXing: the pixels become a luminance source, which is
        // binarized and decoded to text, and that text is Base64-decoded for the comparison.
        Bitmap qr = ((BitmapDrawable) code.qrCodeView.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("**sxu1001_aes1001", new String(Base64.decode(scanned, Base64.DEFAULT)));
    }

    @Test
    public void ledgerLoadsTwentyAPageAndTheNextAtTheBottom() {
        String token = UserKit.login(Backend.DEMO);
        // 25 withdrawals of 1 each make 25 ledger rows, five more than the first page of 20.
        for (int i = 0; i < 25; i++) {
            Backend.call(token, "POST", "api/trade/withdraw", "agrNo", "AGR1", "amount", 1);
        }
        MyWalletListActivity ledger = UserKit.open(MyWalletListActivity.class, MyWalletListActivity::start);
        RecyclerView rows = ledger.findViewById(R.id.recyView);
        Backend.await(() -> rows.getAdapter().getItemCount() == 20);
        // the bottom reached twice before page 2 answers asks for page 2 alone (an early page 3 would say 没有更多数据)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 400);
        // The large scroll reaches the end of the list, and the small back-and-forth reaches it
        // again while page 2 is still pending.
        rows.scrollBy(0, 100_000);
        rows.scrollBy(0, -10);
        rows.scrollBy(0, 10);
        Backend.await(() -> rows.getAdapter().getItemCount() == 25);
        // Waits a full second, then requires that no toast has appeared, so no extra page request
        // has been answered.
        long settled = System.currentTimeMillis() + 1000;
        Backend.await(() -> System.currentTimeMillis() > settled);
        assertNull(toast());
        // Laying the list out at full height brings its end into view again, and this time the
        // request past page 2 must produce the no-more-data toast.
        layout(rows);
        Backend.await(() -> "没有更多数据！".equals(toast()));
        // These are read from the first matching row view: a withdrawal of 1 shown as -1.0, with
        // 1000 less 25 leaving 975.0.
        assertEquals("提现", text(ledger, R.id.tv_type));
        assertEquals("-1.0", text(ledger, R.id.tv_balance));
        assertEquals("余额：975.0", text(ledger, R.id.tv_money));
    }
    /** Sets up one packet: the demo account sends 8.88 to the second account, who grabs it. */
    private static void packetSentAndGrabbed() {
        // Sending returns the packet order number under data, and the second account's grab needs
        // that number.
        String demo = Backend.login(Backend.DEMO);
        String no = Backend.call(demo, "POST", "api/packet/send", "packetType", "ONE_TO_ONE", "packetAmount", "8.88",
                "packetCount", 1, "msg", "恭喜发财", "targetAccid", "u1002", "payPassword", "123456")
                .getJSONObject("data").getString("packetOrderNo");
        Backend.call(Backend.login(Backend.SECOND), "POST", "api/packet/grab", "packetOrderNo", no);
    }

    private static RevRpActivity history(String account, String direction) {
        String token = UserKit.login(account);
        // The user info is fetched and stored before the screen opens.
        AccountManager.setUserInfo(Backend.call(token, "GET", "app/user/getUserInfo").getJSONObject("data").toJavaObject(UserBean.class));
        RevRpActivity history = UserKit.open(RevRpActivity.class, host -> RevRpActivity.start(host, direction));
        // Non-empty count text marks the first load as done.
        Backend.await(() -> history.totalCountView.getText().length() > 0);
        return history;
    }

    @Test
    public void redPacketHistoryShowsIncomeAndExpenseOfTheChosenMonth() {
        packetSentAndGrabbed();
        RevRpActivity expense = history(Backend.DEMO, "DECREASE");
        assertEquals("演示用户共发出", expense.totalTitleView.getText().toString());
        assertEquals("发出红包总数1个", expense.totalCountView.getText().toString());
        layout(expense.recyclerView);
        // The packet is the child at index 1, after the list's first child.
        assertEquals("￥8.88", ((TextView) expense.recyclerView.getChildAt(1).findViewById(R.id.tv_amount)).getText().toString());

        RevRpActivity income = history(Backend.SECOND, "INCREASE");
        assertEquals("收到红包总数1个", income.totalCountView.getText().toString());
        layout(income.recyclerView);
        assertEquals("￥8.88", ((TextView) income.recyclerView.getChildAt(1).findViewById(R.id.tv_amount)).getText().toString());
        // Clicking the received packet opens its detail screen.
        income.recyclerView.getChildAt(1).performClick();
        assertEquals(RedPacketDetailActivity.class.getName(), UserKit.next().getComponent().getClassName());

        income.dateView.performClick();
        // Finds the date dialog's wheels by walking its view tree. The first NumberPicker is used
        // as the year and the second as the month.
        ViewGroup picker = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        List<View> views = new ArrayList<>();
        collect(picker, views);
        List<View> wheels = views.stream().filter(v -> v instanceof NumberPicker).collect(Collectors.toList());
        ((NumberPicker) wheels.get(0)).setValue(2010);
        ((NumberPicker) wheels.get(1)).setValue(12);
        // The value 12 must stick, so the month wheel accepts December for the chosen year.
        assertEquals(12, ((NumberPicker) wheels.get(1)).getValue());
        // The confirm button is found by its label.
        views.stream().filter(v -> v instanceof Button && "确定".contentEquals(((Button) v).getText())).findFirst().get().performClick();
        // A month with no packets leaves the list empty and the count at zero.
        Backend.await(() -> income.packetAdapter.getData().isEmpty());
        assertEquals("2010年12月", income.dateView.getText().toString());
        assertEquals("收到红包总数0个", income.totalCountView.getText().toString());
    }

    /**
     * Collects depth-first, each parent before its children. The loop tests for ViewGroup on every
     * pass, so a leaf adds only itself.
     */
    private static void collect(View view, List<View> into) {
        into.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void payPasswordSettingFollowsTheAccountsState() {
        UserKit.login(Backend.DEMO);
        WalletSettingActivity set = UserKit.open(WalletSettingActivity.class, WalletSettingActivity::start);
        // An account with an unlocked pay password gets a change option, which opens
        // ChangePasswordActivity with type 1.
        Backend.await(() -> text(set, R.id.pay_password_status_text).equals("修改支付密码"));
        UserKit.click(set.findViewById(R.id.layout_pay_password));
        Intent change = UserKit.next();
        assertEquals(ChangePasswordActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(1, change.getIntExtra("type", 0));

        // Puts a lock one hour ahead on the server record; a newly opened settings screen must
        // show the locked state and the hour left.
        Backend.server().user("u1001").getJSONObject("acct").put("lockUntil", System.currentTimeMillis() + 3600_000L);
        WalletSettingActivity locked = UserKit.open(WalletSettingActivity.class, WalletSettingActivity::start);
        Backend.await(() -> text(locked, R.id.pay_password_status_text).equals("支付密码（已锁定）"));
        assertEquals("1小时后解锁", text(locked, R.id.pay_password_hint_text));
        layout(locked.getWindow().getDecorView());
        // The hint must sit below the status text, not beside it.
        assertTrue(locked.findViewById(R.id.pay_password_hint_text).getTop() >= locked.findViewById(R.id.pay_password_status_text).getBottom());
        UserKit.click(locked.findViewById(R.id.layout_pay_password));
        // A locked row starts nothing.
        assertNull(UserKit.next());

        // The new user has no account, so the row offers to set a password, and tapping it only
        // shows a toast asking to open an account first.
        UserKit.login(Backend.NEW_USER);
        WalletSettingActivity none = UserKit.open(WalletSettingActivity.class, WalletSettingActivity::start);
        Backend.await(() -> text(none, R.id.pay_password_status_text).equals("设置支付密码"));
        UserKit.click(none.findViewById(R.id.layout_pay_password));
        assertEquals("请先开户", toast());
        assertNull(UserKit.next());
    }
}
