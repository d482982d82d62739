/*
 * Holds integer identifiers for this package's Android raw resources. Fourteen are constants set
 * in place, and two, encrypt_app and encrypt_client, are blank finals assigned in the static block
 * at the end.
 */
package com.fenretix.sdk.wepay;

public final class R$raw {
    public static final int encrypt_app;
    public static final int encrypt_client;
    public static final int htjc_blink = 2131820549;
    public static final int htjc_facein = 2131820550;
    public static final int htjc_fail = 2131820551;
    public static final int htjc_gaze = 2131820552;
    public static final int htjc_left = 2131820553;
    public static final int htjc_nextone = 2131820554;
    public static final int htjc_nod = 2131820555;
    public static final int htjc_openmouth = 2131820556;
    public static final int htjc_pass = 2131820557;
    public static final int htjc_ready = 2131820558;
    public static final int htjc_right = 2131820559;
    public static final int htjc_shake = 2131820560;
    public static final int htjc_timeout = 2131820561;
    public static final int key = 2131820562;

    static{
        // This block comes after the field declarations, yet each blank final still gets its one
        // required assignment here.
        encrypt_app = 2131820547;
        encrypt_client = 2131820548;
    }
}
