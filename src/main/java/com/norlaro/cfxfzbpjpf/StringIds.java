/*
 * String resource ID whose text the link buttons in both activities open.
 */
package com.norlaro.cfxfzbpjpf;

public final class StringIds {
    public static final int homeUrl = 2131623976;
}
