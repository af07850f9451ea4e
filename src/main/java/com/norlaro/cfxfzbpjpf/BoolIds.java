/*
 * Boolean resource IDs that DetailActivity reads to toggle its optional sections.
 */
package com.norlaro.cfxfzbpjpf;

public final class BoolIds {
    public static final int imageClickEnabled = 2130968578;
    public static final int showImages = 2130968579;
    public static final int showList = 2130968580;
}
