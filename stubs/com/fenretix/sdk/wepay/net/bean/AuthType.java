// Stand-in for the authorisation kinds of the 5upay "webox" wallet SDK (com.fenretix.sdk.wepay, not served).
package com.fenretix.sdk.wepay.net.bean;

public enum AuthType {
    ACCESS_CARDlIST, ACCESS_SAFETY, WITHHOLDING, APP_PAY
}
