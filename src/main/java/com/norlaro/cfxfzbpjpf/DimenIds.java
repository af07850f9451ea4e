/*
 * Dimension resource ID that MainActivity uses as the left margin between tabs.
 */
package com.norlaro.cfxfzbpjpf;

public final class DimenIds {
    public static final int tabGap = 2131099735;
}
