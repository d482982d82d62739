/*
 * Checks the header of MineFragment and the screen each of its rows opens, hosting the fragment in
 * a bare FragmentActivity. The mine helper signs in, clears the cached wallet info, adds the
 * fragment and waits until the name is shown and the wallet info has been fetched again. Routing
 * that depends on whether a wallet exists therefore sees this account's data. tap clicks a view
 * and returns the intent that click started.
 */
package com.dalrario.lbdspt.user;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.dalrario.lbdspt.R;
import com.dalrario.lbdspt.login.HtmlUrlActivity;
import com.dalrario.lbdspt.setting.NotificationSettingActivity;
import com.dalrario.lbdspt.setting.PrivacySettingActivity;
import com.dalrario.lbdspt.setting.SendFeedbackActivity;
import com.dalrario.lbdspt.setting.SettingMain2Activity;
import com.dalrario.lbdspt.shopping.OrderListActivity;
import com.dalrario.lbdspt.shopping.ReceiveAddressActivity;
import com.dalrario.lbdspt.testing.Backend;
import com.dalrario.lbdspt.user.wallet.CreateWalletActivity;
import com.dalrario.lbdspt.user.wallet.MyWalletActivity;
import com.dalrario.lbdspt.user.wallet.RealNameInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import p.a.y.e.a.s.e.net.AccountManager;

/** The "我的" tab (MineFragment in a plain activity) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Rule
    public final Backend backend = new Backend();

    private static MineFragment mine(String account) {
        Backend.signIn(account);
        // Cleared so that the wait below passes only once this account's wallet info has arrived;
        // otherwise the previous account's value would satisfy it at once.
        AccountManager.walletInfo = null;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        // commitNow attaches the fragment synchronously, so getView and the text views exist
        // before the wait starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        Backend.await(() -> mine.nameText.getText().length() > 0 && AccountManager.walletInfo != null);
        return mine;
    }

    private static Intent tap(MineFragment mine, int id) {
        mine.getView().findViewById(id).performClick();
        return UserKit.next();
    }

    @Test
    public void mineShowsTheUserAndRoutesEachRowByWalletState() {
        MineFragment newcomer = mine(Backend.NEW_USER);
        assertEquals("王五", newcomer.nameText.getText().toString());
        assertEquals("ID：1003", newcomer.idText.getText().toString());
        // The new user has no wallet yet, so each of these wallet-related rows opens the
        // wallet-creation screen instead of its usual target.
        for (int id : new int[]{R.id.layout_my_wallet, R.id.layout_real_name, R.id.layout_order_increase, R.id.layout_order_decrease}) {
            assertEquals(CreateWalletActivity.class.getName(), tap(newcomer, id).getComponent().getClassName());
        }

        MineFragment demo = mine(Backend.DEMO);
        // Each pair is a row's view id and the activity it must open for an account that has a
        // wallet.
        Object[][] routes = {{R.id.layout_my_wallet, MyWalletActivity.class}, {R.id.layout_real_name, RealNameInfoActivity.class},
                {R.id.layout_order_increase, RevRpActivity.class}, {R.id.iv_qr_code, MyCodeActivity.class},
                {R.id.layout_user_info, MyInfoActivity.class}, {R.id.layout_my_service, PrivacySettingActivity.class},
                {R.id.layout_notification_remind, NotificationSettingActivity.class}, {R.id.layout_feedback, SendFeedbackActivity.class},
                {R.id.layout_system_setting, SettingMain2Activity.class}, {R.id.layout_agreement_policy, HtmlUrlActivity.class},
                {R.id.layout_my_collect, MyCollectActivity.class}, {R.id.layout_address_manage, ReceiveAddressActivity.class},
                {R.id.layout_my_order, OrderListActivity.class}};
        for (Object[] route : routes) {
            assertEquals(((Class<?>) route[1]).getName(), tap(demo, (Integer) route[0]).getComponent().getClassName());
        }
        // The decrease row opens the same history screen as the increase row, and the direction
        // extra tells the two apart.
        assertEquals("DECREASE", tap(demo, R.id.layout_order_decrease).getStringExtra("direction"));
        assertEquals("u1001", tap(demo, R.id.iv_qr_code).getStringExtra("EXTRA_ACCID"));
        // before the user info has come (or when it failed), the QR code is the logged-in account's
        AccountManager.userInfo = null;
        assertEquals("u1001", tap(demo, R.id.iv_qr_code).getStringExtra("EXTRA_ACCID"));
        ((ViewGroup) demo.getView().findViewById(R.id.child_container)).getChildAt(0).performClick();
        assertEquals(OrderListActivity.class.getName(), UserKit.next().getComponent().getClassName());
    }
}
