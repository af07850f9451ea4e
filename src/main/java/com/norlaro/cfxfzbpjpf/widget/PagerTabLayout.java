/*
 * Grid of tabs, laid out by CustomGridLayout, where clicking a child selects it and notifies
 * listeners. Selection toggles only each child's selected state and leaves visibility alone. Click
 * handlers come from addView and are replaced after inflation by handlers that honor
 * useItemListenerOnClick, which sends clicks straight to itemListener without changing the
 * selection.
 */
package com.norlaro.cfxfzbpjpf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.norlaro.cfxfzbpjpf.listener.OnItemClickListener;

public class PagerTabLayout extends CustomGridLayout implements OnItemClickListener<Integer> {
    public PagerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Captured as the child count before this add, which equals the child's position only when
        // it is appended at the end. This handler always goes through selectTab, whatever
        // useItemListenerOnClick says.
        final int childIndex = getChildCount();
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(childIndex, true);
            }
        });
        super.addView(child, index, params);
    }

    @Override
    public void onItemClick(View view, int position, Integer itemData) {
        if (itemListener != null) {
            itemListener.onItemClick(view, position, itemData);
        }
    }

    public void setItemListener(boolean useItemListenerOnClick, OnItemClickListener<Integer> itemListener) {
        this.itemListener = itemListener;
        this.useItemListenerOnClick = useItemListenerOnClick;
    }

    @Override
    public void setSelected(boolean selected) {
        //discard this layout's function with setSelected(true)
    }

    /**
     * Marks only the child at tabIndex as selected, and an index with no child deselects all and
     * returns. A new tab becomes selectedView and, with onlyClickItem, goes to itemListener; the
     * current tab goes to selfItemListener instead.
     */
    public void selectTab(int tabIndex, boolean onlyClickItem) {

        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).setSelected(index == tabIndex);
        }

        View view = getChildAt(tabIndex);
        if (view == null) {
            return;
        }

        if (view.equals(selectedView)) {
            if (onlyClickItem && selfItemListener != null) {
                selfItemListener.onItemClick(view, tabIndex, tabIndex);
            }
            return;
        }
        selectedView = view;
        if (onlyClickItem) {
            onItemClick(view, tabIndex, Integer.valueOf(tabIndex));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflated children already received an addView handler; this loop clears their selected
        // state and replaces that handler. Children added later keep the addView handler.
        for (int index = 0; index < getChildCount(); index++) {
            final int childIndex = index;
            View childView = getChildAt(index);
            childView.setSelected(false);
            childView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time, so a later setItemListener call changes how
                    // earlier-inflated tabs respond.
                    if (PagerTabLayout.this.useItemListenerOnClick) {
                        onItemClick(view, childIndex, Integer.valueOf(childIndex));
                    } else {
                        selectTab(childIndex, true);
                    }
                }
            });
        }
    }

    /**
     * Also resets useItemListenerOnClick to false, so clicks go back to selecting tabs.
     */
    public void setOnItemClickListener(OnItemClickListener<Integer> itemListener) {
        setItemListener(false, itemListener);
    }

    // Listener called when the already selected tab is selected again.
    public void setOnItemClickSelf(OnItemClickListener<Integer> itemListener) {
        this.selfItemListener = itemListener;
    }

    public void setSelectView(int tabIndex) {
        selectTab(tabIndex, false);
    }

    protected View selectedView;
    protected OnItemClickListener<Integer> itemListener;
    protected OnItemClickListener<Integer> selfItemListener;
    protected boolean useItemListenerOnClick;
}
