/*
 * Writes its arguments to the Android log under one tag, but only while the static enabled flag is
 * true. The arguments are joined as text and logged in pieces of at most 300 characters.
 */
package com.app.ui.dimen;

public class Logger {
    public static boolean enabled = false;

    private static final String TAG = "LoggerUtils";

    public static void log(Object... objects) {
        if (!enabled) return;

        StringBuilder builder = new StringBuilder();
        for (Object obj : objects) {
            builder.append(String.valueOf(obj)).append(" , ");
        }

        int len = builder.length();
        int lineSize = 300;
        // Example: 650 characters give times = 2, so characters 0–300 and 300–600 are logged in
        // the loop and the remaining 50 after it. An exact multiple of 300 logs an empty final
        // piece.
        int times = len / lineSize;
        for (int i = 0; i < times; i++) {
            int start = i * lineSize;
            int end = start + lineSize;
            android.util.Log.i(TAG, builder.substring(start, end));
        }
        android.util.Log.i(TAG, builder.substring(times * lineSize, len));
    }
}
