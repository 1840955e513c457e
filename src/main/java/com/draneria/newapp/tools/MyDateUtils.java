/*
 * Formats a date by pattern under Locale.CHINA, building a new formatter on each call.
 */
package com.draneria.newapp.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyDateUtils {

    public static String forDatetime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
