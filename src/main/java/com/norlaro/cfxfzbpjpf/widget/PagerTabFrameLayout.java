/*
 * Tab container that shows only the selected child, hiding the others with GONE, and reports
 * selections to listeners. selectTab updates each child's state and visibility, tracks
 * selectedView, and picks the normal listener for a new tab or the self listener for a repeat. No
 * click handlers are attached here, so callers drive it through selectTab or setSelectView.
 */
package com.norlaro.cfxfzbpjpf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norlaro.cfxfzbpjpf.listener.OnItemClickListener;

public class PagerTabFrameLayout extends LinearLayout implements OnItemClickListener<Integer> {
    public PagerTabFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onItemClick(View view, int position, Integer itemData) {
        if (itemListener != null) {
            itemListener.onItemClick(view, position, itemData);
        }
    }

    public void setItemListener(boolean useItemListenerOnClick, OnItemClickListener<Integer> itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void setSelected(boolean selected) {
        //discard this layout's function with setSelected(true)
    }

    public void selectTab(int tabIndex, boolean onlyClickItem) {

        for (int index = 0; index < getChildCount(); index++) {
            View childView = getChildAt(index);
            childView.setSelected(index == tabIndex);

            if (childView.isSelected()) {
                childView.setVisibility(VISIBLE);
            } else {
                childView.setVisibility(GONE);
            }
        }

        // An index with no child leaves every child deselected and hidden, then returns without
        // notifying anyone, since getChildAt gives null.
        View view = getChildAt(tabIndex);
        if (view == null) {
            return;
        }

        // Re-selecting the current tab changes no tracked state. With onlyClickItem set, the self
        // listener gets the index as both position and data.
        if (view.equals(selectedView)) {
            if (onlyClickItem && selfItemListener != null) {
                selfItemListener.onItemClick(view, tabIndex, tabIndex);
            }
            return;
        }
        selectedView = view;
        // With onlyClickItem false, as from setSelectView, the selection changes without any
        // callback.
        if (onlyClickItem) {
            onItemClick(view, tabIndex, Integer.valueOf(tabIndex));
        }
    }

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
}
