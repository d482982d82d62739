/*
 * A plain data holder that LoginRecordDao fills and writes column by column: account, password,
 * username, head_image and token.
 */
package p.a.y.e.a.s.e.net;

/**
 * One row of the login_record table.
 */
public class LoginRecord {
    public String account;
    public String password;
    public String username;
    public String headImage;
    /**
     * The token has a setter only. insert writes it, and update leaves it unchanged.
     */
    public String token;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Only the account and username are printed; the password, head image and token are left
        // out.
        return "LoginRecord{account=" + account + ", username=" + username + "}";
    }
}
