/*
 * Runs under Robolectric with a cleared LoginCache before each test. The first test stores a
 * wallet, a balance and a user through AccountManager and reads them back under other getter
 * names. It then checks that LoginCache.clear() empties those slots while the saved phone number
 * is still returned. The second test writes, updates and re-reads one LoginRecord through
 * LoginRecordDao, with quote characters in its values.
 */
package p.a.y.e.a.s.e.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dalrario.apilibrary.bean.UserBean;
import com.dalrario.apilibrary.bean.WalletInfo;
import com.dalrario.apilibrary.bean.WalletInfo2;
import com.dalrario.apilibrary.util.AppGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** AccountManager keeps one value under its several names; LoginRecordDao round-trips rows in SQLite. */
@RunWith(RobolectricTestRunner.class)
public class AccountStoreTest {
    @Before
    public void setUp() {
        // Set before any code under test asks for the global application, so that code gets
        // Robolectric's application as its Context.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // Each test starts from an empty cache, so a value left by an earlier test cannot make a
        // getter pass.
        LoginCache.clear();
    }

    @Test
    public void oneSlotPerValueWhateverTheName() {
        WalletInfo2 wallet = new WalletInfo2();
        wallet.setAcctNo("A100");
        wallet.setPayPwdState(2);
        // Stored as account info, the same wallet object comes back from getWalletInfo, and its
        // fields read through getInstance().
        AccountManager.setAccountInfo(wallet);
        assertSame(wallet, AccountManager.getWalletInfo());
        assertEquals("A100", AccountManager.getInstance().getAcctNo());
        assertEquals(2, AccountManager.getInstance().getPayPwdState());
        WalletInfo balance = new WalletInfo();
        balance.setMoney("8.50");
        // After setWalletInfo, getAccountInfo still reports A100 but with balance 8.50, so the
        // money of the WalletInfo is taken into the stored account info without replacing it.
        AccountManager.setWalletInfo(balance);
        assertEquals("8.50", AccountManager.getAccountInfo().getBalance());
        assertEquals("A100", AccountManager.getAccountInfo().getAcctNo());

        UserBean user = new UserBean();
        AccountManager.setUserInfo(user);
        assertSame(user, AccountManager.getUser());
        // getCurrentAccount and, after the clear below, getAccount both return this saved number.
        AccountManager.saveAccount("13800000000");
        assertEquals("13800000000", AccountManager.getCurrentAccount());

        // clear() empties the user and wallet slots, yet getAccount still gives the saved number,
        // so that value is kept outside what clear() drops.
        LoginCache.clear();
        assertNull(AccountManager.getUserInfo());
        assertNull(AccountManager.getInstance().getAcctNo());
        assertEquals("13800000000", AccountManager.getAccount());
    }

    @Test
    public void loginRecordsRoundTripInSqlite() {
        LoginRecord record = new LoginRecord();
        record.setAccount("13800000000");
        // The apostrophes here and in the later username, and the Chinese name, check that text is
        // stored exactly as given even where it would end an SQL string literal.
        record.setPassword("pw'1");
        record.setUsername("张三");
        record.setHeadImage("a.png");
        LoginRecordDao.init();
        LoginRecordDao.insert(record);
        record.setUsername("O'Neil");
        // update must change the row in place: after init runs a second time, the query expects
        // exactly one record, named O'Neil.
        LoginRecordDao.update(record);
        LoginRecordDao.init();
        List<LoginRecord> records = LoginRecordDao.queryAll();
        assertEquals(1, records.size());
        assertEquals("13800000000", records.get(0).getAccount());
        assertEquals("pw'1", records.get(0).getPassword());
        assertEquals("O'Neil", records.get(0).getUsername());
        assertEquals("a.png", records.get(0).getHeadImage());
    }
}
