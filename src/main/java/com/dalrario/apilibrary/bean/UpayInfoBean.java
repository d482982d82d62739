/*
 * Holds one payment record: a long amount plus strings for ids, status, times, token and an hmac,
 * each with a plain accessor pair. It is the type carried in the object field of UpayResponseBean,
 * and like that class it extends BaseBean.
 */
package com.dalrario.apilibrary.bean;

public class UpayInfoBean extends BaseBean {

    /**
     * A long holds only whole numbers, so a caller with a fractional amount such as 1.5 has to
     * convert it first, and a plain (long) cast would store 1.
     */
    public long amount;
    public String createDateTime;
    public String currency;
    /**
     * Stored as plain text, with no digest computed here and no check against the other fields.
     */
    public String hmac;
    public String merchantId;
    /**
     * orderStatus and status are independent strings, and this class keeps no mapping between
     * them.
     */
    public String orderStatus;
    public String paymentOrderId;
    public String requestId;
    public String serialNumber;
    public String status;
    /**
     * Kept as a plain String, with no masking or validation in this class.
     */
    public String token;
    public String walletId;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getHmac() {
        return hmac;
    }

    public void setHmac(String hmac) {
        this.hmac = hmac;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public void setPaymentOrderId(String paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
