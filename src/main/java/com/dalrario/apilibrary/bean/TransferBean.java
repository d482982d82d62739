/*
 * Describes one transfer through public fields with plain accessors: source and target wallet ids,
 * two double money fields, status text, user details, times as strings and an hmac string. Six
 * fields are typed Object, so they accept any value, and callers must check the runtime type
 * before casting. Nothing here computes, verifies or relates one field to another.
 */
package com.dalrario.apilibrary.bean;

public class TransferBean extends BaseBean {

    /**
     * A primitive int, so it reads 0 when never set.
     */
    public int id;
    public String walletId;
    public String targetWalletId;
    /**
     * amount and money are separate doubles: this class neither copies one into the other nor
     * checks that they agree.
     */
    public double amount;
    public double money;
    /**
     * status and orderStatus are two independent strings, and this class keeps no mapping between
     * them.
     */
    public String status;
    public String headImage;
    public String username;
    /**
     * Held as text only: no digest is computed in this class, and none is checked against the
     * other fields.
     */
    public String hmac;
    public String createDateTime;
    public String orderStatus;
    public String accid;
    public String receiptDateTime;
    /**
     * Typed Object, like the five fields below it. A cast such as (String) getCurrency() throws
     * ClassCastException if a value of another type was stored.
     */
    public Object currency;
    public Object merchantId;
    public Object requestId;
    public Object token;
    public Object serialNumber;
    /**
     * Typed Object here but int in UserBean, so comparing the two needs a type check or conversion
     * first.
     */
    public Object userId;

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public Object getCurrency() {
        return currency;
    }

    public void setCurrency(Object currency) {
        this.currency = currency;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getHmac() {
        return hmac;
    }

    public void setHmac(String hmac) {
        this.hmac = hmac;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Object merchantId) {
        this.merchantId = merchantId;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getReceiptDateTime() {
        return receiptDateTime;
    }

    public void setReceiptDateTime(String receiptDateTime) {
        this.receiptDateTime = receiptDateTime;
    }

    public Object getRequestId() {
        return requestId;
    }

    public void setRequestId(Object requestId) {
        this.requestId = requestId;
    }

    public Object getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(Object serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTargetWalletId() {
        return targetWalletId;
    }

    public void setTargetWalletId(String targetWalletId) {
        this.targetWalletId = targetWalletId;
    }

    public Object getToken() {
        return token;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
