/*
 * Holds the layout resource ids that get inflated, each the R.layout value whose file name is the
 * field name in snake case, such as activityDetail for activity_detail; renaming a layout file
 * means changing the matching field.
 */
package com.norlaro.cfxfzbpjpf;

/**
 * Layouts that the screens, the dialog and the floating windows inflate.
 */
public final class LayoutIds {
    public static final int activityDetail = R.layout.activity_detail;
    public static final int activityMain = R.layout.activity_main;
    public static final int dialogAction = R.layout.dialog_action;
    public static final int floatDetail = R.layout.float_detail;
    public static final int floatMain = R.layout.float_main;
    public static final int floatTool = R.layout.float_tool;
    public static final int gridLayout = R.layout.grid_layout;
    public static final int itemCategory = R.layout.item_category;
    public static final int itemDetailImage = R.layout.item_detail_image;
    public static final int itemTab = R.layout.item_tab;
}
