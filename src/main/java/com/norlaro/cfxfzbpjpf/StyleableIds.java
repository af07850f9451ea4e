package com.norlaro.cfxfzbpjpf;

/**
 * The index constants address slots in gridAttrs (length 6) and ratioAttrs (length 2), so they
 * must stay below those lengths.
 */
public final class StyleableIds {

    public static final int gridDivider = 0;
    public static final int gridHorizontalSpacing = 1;
    public static final int gridNumColumns = 2;
    public static final int gridVerticalSpacing = 5;

    public static final int[] gridAttrs = new int[]{2130903048, 2130903049, 2130903050,
            2130903051, 2130903052, 2130903053};

    public static final int ratioX = 0;

    public static final int ratioY = 1;

    public static final int[] ratioAttrs = new int[]{2130903074, 2130903075};
}
