package com.norlaro.cfxfzbpjpf.floating.base;

/**
 * Told where a floating window was when it closed; FloatingManager opens the next window from it.
 */
public interface FloatingCallback {
    void onPositionChanged(int offsetX, int offsetY);
}
