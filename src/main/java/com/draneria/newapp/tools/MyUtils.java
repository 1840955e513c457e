package com.draneria.newapp.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyUtils {

    /**
     * True when newVersion (e.g. "1.2.0") is higher than this app's versionName, compared number
     * by number.
     */
    public static boolean isNeedUpdate(Context context, String newVersion) {
        String current;
        try {
            current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (TextUtils.isEmpty(newVersion) || current == null) {
            return false;
        }
        String[] newParts = newVersion.split("\\.");
        String[] curParts = current.split("\\.");
        for (int i = 0; i < Math.max(newParts.length, curParts.length); i++) {
            int n = i < newParts.length ? toInt(newParts[i]) : 0;
            int c = i < curParts.length ? toInt(curParts[i]) : 0;
            if (n != c) {
                return n > c;
            }
        }
        return false;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Every character as a \\uXXXX escape, e.g. "好" becomes "\\u597d". */
    public static String stringToUnicode(String string) {
        StringBuilder unicode = new StringBuilder();
        for (int i = 0; i < string.length(); i++) {
            unicode.append(String.format("\\u%04x", (int) string.charAt(i)));
        }
        return unicode.toString();
    }

    /** Turns \\uXXXX escapes back into characters; other text is left as it is. */
    public static String unicodeToString(String unicode) {
        if (unicode == null) {
            return null;
        }
        Matcher matcher = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(unicode);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /** The height (px) of the navigation bar at the bottom of the screen, 0 when there is none. */
    public static int getBottomStatusHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(real);
        windowManager.getDefaultDisplay().getMetrics(usable);
        return real.heightPixels - usable.heightPixels;
    }

    /** Whether value is in the comma-separated list, e.g. contains("1,5,12", 5). */
    public static boolean contains(String encoded, int value) {
        if (TextUtils.isEmpty(encoded)) {
            return false;
        }
        for (String part : encoded.split(",")) {
            if (part.trim().equals(String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }

    /** The 1-based positions of the true flags, comma-separated: {T,F,F,F,T} gives "1,5". */
    public static String bArrToString(Boolean[] status) {
        List<String> positions = new ArrayList<>();
        for (int i = 0; i < status.length; i++) {
            if (Boolean.TRUE.equals(status[i])) {
                positions.add(String.valueOf(i + 1));
            }
        }
        return TextUtils.join(",", positions);
    }
}
