/*
 * Keeps the signed-in account's data in two places. The token, account and password go to the
 * private "account_manager" SharedPreferences and survive restarts, while the user and the wallet
 * live in static fields for the running process only. Many methods are aliases of one another, so
 * a write made through any name is seen by every reader of that slot. The two instance methods
 * read the same static wallet.
 */
package p.a.y.e.a.s.e.net;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrario.apilibrary.bean.UserBean;
import com.dalrario.apilibrary.bean.WalletInfo;
import com.dalrario.apilibrary.bean.WalletInfo2;
import com.dalrario.apilibrary.util.AppGlobals;

/**
 * The logged-in account: token, account and password kept between starts, the user and the
 * wallet of this session. Each value has one slot, whatever name the code reads or writes it by.
 */
public class AccountManager {
    public static final String KEY_TOKEN = "token";
    public static final String KEY_ACCOUNT = "account";
    public static final String KEY_PASSWORD = "password";
    public static final AccountManager INSTANCE = new AccountManager();

    public static UserBean userInfo;
    public static WalletInfo2 walletInfo;
    public static String walletStatus;

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * Fetched on every call through AppGlobals, which must already hold the application.
     */
    public static SharedPreferences getPreferences() {
        return AppGlobals.getApplication().getSharedPreferences("account_manager", Context.MODE_PRIVATE);
    }

    public static void saveToken(String token) {
        // apply() changes the in-memory value at once and writes the file in the background, so
        // getToken sees the new token immediately.
        getPreferences().edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getToken() {
        // Returns an empty string, never null, before the first save; the same holds for the
        // account and the password.
        return getPreferences().getString(KEY_TOKEN, "");
    }

    public static void saveAccount(String account) {
        getPreferences().edit().putString(KEY_ACCOUNT, account).apply();
    }

    public static String getAccount() {
        return getPreferences().getString(KEY_ACCOUNT, "");
    }

    public static String getCurrentAccount() {
        return getAccount();
    }

    public static void savePassword(String password) {
        getPreferences().edit().putString(KEY_PASSWORD, password).apply();
    }

    public static String getPassword() {
        return getPreferences().getString(KEY_PASSWORD, "");
    }

    /**
     * saveUser and setUserInfo both write userInfo, which is null until one of them runs and is
     * gone once the process ends.
     */
    public static void saveUser(UserBean user) {
        userInfo = user;
    }

    public static void setUserInfo(UserBean user) {
        saveUser(user);
    }

    public static UserBean getUserInfo() {
        return userInfo;
    }

    public static UserBean getUser() {
        return getUserInfo();
    }

    /**
     * setWalletInfo, saveWalletInfo and setAccountInfo all replace the whole wallet object.
     */
    public static void setWalletInfo(WalletInfo2 info) {
        walletInfo = info;
    }

    public static void saveWalletInfo(WalletInfo2 info) {
        setWalletInfo(info);
    }

    public static void setAccountInfo(WalletInfo2 info) {
        setWalletInfo(info);
    }

    /**
     * app/user/getWalletInfo only tells the balance: it goes into the one wallet slot.
     */
    public static void setWalletInfo(WalletInfo info) {
        // Only the balance is copied, so fields such as acctNo and the pay-password state keep the
        // values the last full wallet had.
        WalletInfo2 wallet = getWalletInfo();
        wallet.setBalance(info.getMoney());
        setWalletInfo(wallet);
    }

    /**
     * Before any wallet query this is an empty wallet: no acctNo, so the screens ask to open one.
     */
    public static WalletInfo2 getWalletInfo() {
        // Created on first use, so this method never returns null and callers need no null check.
        if (walletInfo == null) {
            walletInfo = new WalletInfo2();
        }
        return walletInfo;
    }

    public static WalletInfo2 getAccountInfo() {
        return getWalletInfo();
    }

    public static void setWalletStatus(String status) {
        walletStatus = status;
    }

    /**
     * These instance methods read static state, so they are called through getInstance().
     */
    public int getPayPwdState() {
        return getWalletInfo().getPayPwdState();
    }

    public String getAcctNo() {
        return getWalletInfo().getAcctNo();
    }
}
