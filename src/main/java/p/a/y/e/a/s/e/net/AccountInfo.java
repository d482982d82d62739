/*
 * An immutable value: the three strings are set once in the constructor and exposed both as public
 * final fields and through getters. No null checks are made, so any of them may be null.
 */
package p.a.y.e.a.s.e.net;

/**
 * One account the user has logged in with, as the account switcher lists it.
 */
public class AccountInfo {
    public final String account;
    public final String nickName;
    public final String avatar;

    public AccountInfo(String account, String nickName, String avatar) {
        this.account = account;
        this.nickName = nickName;
        this.avatar = avatar;
    }

    public String getAccount() {
        return account;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }
}
