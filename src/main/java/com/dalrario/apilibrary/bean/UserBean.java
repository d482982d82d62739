/*
 * Holds one user's profile as public fields with plain accessors: string ids, names, mobile, head
 * image and wallet, plus int fields such as appSearch, msgNotify, themeId and mute. These int
 * fields are not booleans, and this class accepts any int for them without giving meaning to
 * particular values. Unset ints read 0 and unset strings read null.
 */
package com.dalrario.apilibrary.bean;

public class UserBean extends BaseBean {

    /**
     * aesId, userId, accid, uniqueId and walletId are stored side by side, and this class neither
     * derives one from another nor checks them against each other.
     */
    public String aesId;
    public String alias;
    public String headImage;
    /**
     * Stored as a plain string, with no format check or masking.
     */
    public String mobile;
    /**
     * A primitive int, so an unset userId reads 0, unlike the Object-typed userId in TransferBean.
     */
    public int userId;
    public String username;
    public String walletId;
    public String accid;
    /**
     * The three search fields are ints with no range check, so any value passed to a setter is
     * kept.
     */
    public int appSearch;
    public int identitySearch;
    public int phoneSearch;
    /**
     * The three notify fields are stored independently of mute below, and nothing here makes one
     * override another.
     */
    public int msgNotify;
    public int soundNotify;
    public int shakeNotify;
    /**
     * Any int is accepted, and this class holds no list of valid values.
     */
    public int themeId;
    public int needCheck;
    public String uniqueId;
    public int mute;

    public String getAccid() {
        return accid;
    }

    public String getAesId() {
        return aesId;
    }

    public String getAlias() {
        return alias;
    }

    public int getAppSearch() {
        return appSearch;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getIdentitySearch() {
        return identitySearch;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMsgNotify() {
        return msgNotify;
    }

    public int getMute() {
        return mute;
    }

    public int getNeedCheck() {
        return needCheck;
    }

    public int getPhoneSearch() {
        return phoneSearch;
    }

    public int getShakeNotify() {
        return shakeNotify;
    }

    public int getSoundNotify() {
        return soundNotify;
    }

    public int getThemeId() {
        return themeId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setAesId(String aesId) {
        this.aesId = aesId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAppSearch(int appSearch) {
        this.appSearch = appSearch;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setIdentitySearch(int identitySearch) {
        this.identitySearch = identitySearch;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMsgNotify(int msgNotify) {
        this.msgNotify = msgNotify;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public void setNeedCheck(int needCheck) {
        this.needCheck = needCheck;
    }

    public void setPhoneSearch(int phoneSearch) {
        this.phoneSearch = phoneSearch;
    }

    public void setShakeNotify(int shakeNotify) {
        this.shakeNotify = shakeNotify;
    }

    public void setSoundNotify(int soundNotify) {
        this.soundNotify = soundNotify;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
