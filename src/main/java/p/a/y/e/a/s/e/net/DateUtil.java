/*
 * Both methods build a Calendar from the year and month strings and format it with the caller's
 * pattern in the default locale.
 */
package p.a.y.e.a.s.e.net;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * First and last day of a month, in the caller's pattern.
 */
public class DateUtil {
    public static String getMonthStartDate(String year, String month, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, including the time of day, so the formatted date falls at
        // midnight rather than the current time.
        calendar.clear();
        // Months are 1-based here and 0-based in Calendar, so "2" becomes 1, which is February.
        // Non-numeric input throws NumberFormatException.
        calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    public static String getMonthEndDate(String year, String month, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, 1);
        // getActualMaximum accounts for month length and leap years. For month "2", this gives day
        // 29 in a leap year and 28 otherwise.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }
}
