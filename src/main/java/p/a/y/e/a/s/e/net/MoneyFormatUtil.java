/*
 * Converts an integer amount in fen to a yuan string with exactly two decimals.
 */
package p.a.y.e.a.s.e.net;

import java.math.BigDecimal;

/**
 * Amounts in fen shown as yuan, e.g. 1234 -> "12.34".
 */
public class MoneyFormatUtil {
    public static String fen2Format(Integer fen) {
        // Two decimals are always kept, so 5 gives "0.05" and -250 gives "-2.50".
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2).toPlainString();
    }
}
