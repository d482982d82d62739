/*
 * Immutable event carrying one int code, set at construction and read through the field or
 * getCode.
 */
package p.a.y.e.a.s.e.net;

/**
 * Asks the wallet screens to reload; code 0 = the balance changed.
 */
public class RefreshEvent {
    public final int code;

    public RefreshEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
