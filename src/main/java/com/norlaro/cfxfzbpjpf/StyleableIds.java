package com.norlaro.cfxfzbpjpf;

/**
 * The index constants address slots in styleableAttrs (length 6) and pairAttrs (length 2), so they
 * must stay below those lengths.
 */
public final class StyleableIds {

    public static final int firstIndex = 0;
    public static final int secondIndex = 1;
    public static final int thirdIndex = 2;
    public static final int fifthIndex = 5;

    public static final int[] styleableAttrs = new int[]{2130903048, 2130903049, 2130903050,
            2130903051, 2130903052, 2130903053};

    public static final int firstFlag = 0;

    public static final int secondFlag = 1;

    public static final int[] pairAttrs = new int[]{2130903074, 2130903075};
}
