/*
 * Holds a single int constant, ripple, as a compile-time value.
 */
package com.norlaro.cfxfzbpjpf;

public final class ColorIds {
    public static final int ripple = 2131034162;
}
