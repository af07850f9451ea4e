package com.norlaro.cfxfzbpjpf.permission;

import android.os.Build;

/**
 * Tells the phone maker's ROM from the build's manufacturer and display strings.
 */
public class RomChecker {

    public static boolean isVivo() {
        return Build.MANUFACTURER.equalsIgnoreCase("vivo");
    }

    public static boolean isOppo() {
        return Build.MANUFACTURER.equalsIgnoreCase("oppo");
    }

    public static boolean isColorOs() {
        return isOppo() || Build.DISPLAY.toLowerCase().contains("coloros");
    }
}
