/*
 * Cuts an amount to two decimals, rounding toward zero: "12.349" gives "12.34" and "5" gives
 * "5.00".
 */
package p.a.y.e.a.s.e.net;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts as the pay API takes them: yuan with two decimals.
 */
public class AmountUtils {
    public static String parseAmount(String amount) {
        // Text that is not a number throws NumberFormatException; toPlainString keeps large values
        // out of exponent form.
        return new BigDecimal(amount.trim()).setScale(2, RoundingMode.DOWN).toPlainString();
    }
}
