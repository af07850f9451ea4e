package com.app.ui.dimen;

import com.norlaro.cfxfzbpjpf.CfxfzbpjpfApp;

/**
 * Gaps in pixels, from the density CfxfzbpjpfApp reads at start.
 */
public class Dimens {
    public static final int smallGap = (int) (4 * CfxfzbpjpfApp.instance.density);
    public static final int largeGap = (int) (8 * CfxfzbpjpfApp.instance.density);
}
