package com.zj.public_lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date helpers. Year, month and day are today's, the month 0-based as Calendar.set takes it.
 */
public class TimeUtil {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The day of the time as "yyyy-MM-dd".
     */
    public static String getJavaDate(long time) {
        return getFormat(time, "yyyy-MM-dd");
    }

    public static String getFormat(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(time);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; a text that is not such a time gives 0.
     */
    public static long getStrYYMMDDHHMMSSToLongTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
