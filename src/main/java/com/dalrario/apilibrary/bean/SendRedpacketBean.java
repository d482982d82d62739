/*
 * Groups four strings, merchantId, requestId, token and walletId, as public fields with plain
 * accessors. None is checked for null or format, and any field left unset reads as null.
 */
package com.dalrario.apilibrary.bean;

public class SendRedpacketBean {

    public String merchantId;
    public String requestId;
    public String token;
    public String walletId;

    public String getMerchantId() {
        return merchantId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getToken() {
        return token;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Stores the value exactly as given, with no trimming or validation.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }
}
