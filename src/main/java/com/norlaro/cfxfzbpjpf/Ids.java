/*
 * Holds the view ids that the screens, the dialog and the floating windows look up. Each field
 * copies the generated R.id value of the same name, so callers use one class for all ids. A field
 * and its layout id must be renamed together, and looking up an id that is absent from the
 * inflated layout with findViewById gives null.
 */
package com.norlaro.cfxfzbpjpf;

/**
 * View ids that the screens, the dialog and the floating windows look up.
 */
public final class Ids {
    /**
     * FloatingTest expects the view with this id to be hidden when the detail layout is shown in a
     * floating window.
     */
    public static final int activityOnlyLayout = R.id.activityOnlyLayout;
    public static final int backButton = R.id.backButton;
    public static final int cancel = R.id.cancel;
    public static final int categoryImage = R.id.categoryImage;
    public static final int categoryName = R.id.categoryName;
    public static final int confirm = R.id.confirm;
    public static final int contentText = R.id.contentText;
    public static final int contentTitle = R.id.contentTitle;
    public static final int detailClose = R.id.detailClose;
    public static final int floatButton = R.id.floatButton;
    public static final int floatLayout = R.id.floatLayout;
    public static final int headerImage = R.id.headerImage;
    public static final int imageListLayout = R.id.imageListLayout;
    public static final int itemDesc = R.id.itemDesc;
    public static final int itemImage = R.id.itemImage;
    public static final int itemTitle = R.id.itemTitle;
    public static final int linkButton = R.id.linkButton;
    public static final int mainClose = R.id.mainClose;
    public static final int mainLinkButton = R.id.mainLinkButton;
    public static final int previewClose = R.id.previewClose;
    public static final int previewImage = R.id.previewImage;
    public static final int previewLayout = R.id.previewLayout;
    public static final int scrollView = R.id.scrollView;
    public static final int tabFrameLayout = R.id.tabFrameLayout;
    public static final int tabLayout = R.id.tabLayout;
    public static final int titleText = R.id.titleText;
    public static final int toolClose = R.id.toolClose;
    public static final int toolExit = R.id.toolExit;
}
