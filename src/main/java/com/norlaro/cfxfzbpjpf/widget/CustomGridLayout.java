/*
 * Lays out visible children as a grid of equal-width cells and paints an optional divider drawable
 * into the gaps. onMeasure runs computeGridSize to settle rowCount and numColumns, then sizes
 * rows. onLayout places children row by row and records each full row's bottom in rowOffsets,
 * which drawDividers reads during onDraw. Measure, layout and draw must run in that order for
 * divider positions to match the children.
 */
package com.norlaro.cfxfzbpjpf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.norlaro.cfxfzbpjpf.StyleableIds;

import java.util.ArrayList;
import java.util.List;

public class CustomGridLayout extends LinearLayout {
    public CustomGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Columns default to 3 and both spacings to 0. The divider stays null when the attribute
        // is absent, and then drawDividers paints nothing.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.gridAttrs);
        numColumns = a.getInt(StyleableIds.gridNumColumns, 3);
        horizontalSpacing = a.getDimensionPixelOffset(StyleableIds.gridHorizontalSpacing, 0);
        verticalSpacing = a.getDimensionPixelOffset(StyleableIds.gridVerticalSpacing, 0);
        dividerDrawable = a.getDrawable(StyleableIds.gridDivider);
        a.recycle();

        rowCount = 0;
        maxRow = Integer.MAX_VALUE;
        rowOffsets = new ArrayList<Integer>();

        // ViewGroups skip onDraw by default; without this the dividers would never be painted.
        setWillNotDraw(false);
    }

    /**
     * Counts only VISIBLE children, so INVISIBLE and GONE are both excluded, and rounds the
     * quotient up, capped at maxRow with a floor of 1. For 7 visible in 3 columns, 7/3 = 2 plus a
     * remainder gives 3 rows. With maxRow 1 the single row widens numColumns to 7, and that value
     * stays in the field for later passes.
     */
    private void computeGridSize() {
        int childCount = getChildCount();
        int childVisibleCount = childCount;
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            View childView = getChildAt(childIndex);
            if (childView.getVisibility() != VISIBLE) {
                childVisibleCount--;
            }
        }
        rowCount = childVisibleCount / numColumns;
        if (childVisibleCount % numColumns != 0) {
            rowCount++;
        }
        if (rowCount > maxRow) {
            rowCount = maxRow;
        }
        if (rowCount == 0) {
            rowCount = 1;
        }
        // A single row holds all visible children.
        if (rowCount == 1 && childVisibleCount > numColumns) {
            numColumns = childVisibleCount;
        }
        if (numColumns == 0) {
            numColumns = 1;
        }
    }

    protected void drawDividers(Canvas canvas) {
        try {
            canvas.save();
            if (dividerDrawable != null) {
                // Uses the same cell width as onMeasure and onLayout. For width 330, no padding, 3
                // columns and spacing 15, (330 - 30) / 3 = 100, so the first strips fall at x
                // 100–115 and 215–230.
                int childWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (numColumns - 1) * horizontalSpacing) / numColumns;
                int childCount = getChildCount();
                int childLeft = 0;
                for (int dividerRowIndex = 0; dividerRowIndex < rowCount; dividerRowIndex++) {
                    childLeft = getPaddingLeft() + childWidth;
                    for (int columnIndex = 0; columnIndex < numColumns; columnIndex++) {
                        int childIndex = dividerRowIndex * numColumns + columnIndex;
                        if (childIndex >= childCount) {
                            break;
                        }
                        // Each vertical strip is horizontalSpacing wide and spans the whole view
                        // height.
                        int childRight = childLeft + horizontalSpacing;
                        dividerDrawable.setBounds(childLeft, 0, childRight, getHeight());
                        dividerDrawable.draw(canvas);
                        childLeft = childRight + childWidth;
                    }

                    // No horizontal divider is drawn below the last row, which has no offset when
                    // it is partial.
                    if (dividerRowIndex < rowCount - 1) {
                        // rowOffsets holds each full row's bottom from onLayout. The strip fills
                        // the verticalSpacing gap below it across the full width.
                        int childTop = rowOffsets.get(dividerRowIndex);
                        int childBottom = childTop + verticalSpacing;
                        dividerDrawable.setBounds(0, childTop, getWidth(), childBottom);
                        dividerDrawable.draw(canvas);
                    }
                }
            }
            canvas.restore();
        } catch (Exception e) {}
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dividers are painted after the view's own background but before dispatchDraw, so
        // children draw on top of them.
        drawDividers(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // LinearLayout's own layout is bypassed. Visible children fill cells in row-major order,
        // and hidden ones take no cell.
        int childWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (numColumns - 1) * horizontalSpacing) / numColumns;
        int childTop = getPaddingTop();
        int childCount = getChildCount();
        int childLeft = getPaddingLeft();
        int validChildIndex = 0;
        int childHeight = 0;
        int childBottom = 0;
        View childView;

        rowOffsets.clear();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            childView = getChildAt(childIndex);
            if (childView.getVisibility() != VISIBLE) {
                continue;
            }
            validChildIndex++;
            int childRight = childLeft + childWidth;
            // The first visible child of each row fixes the row's top and bottom, which every
            // later child in that row reuses.
            if (childHeight == 0) {
                childHeight = childView.getMeasuredHeight();
                childBottom = childTop + childHeight;
            }
            childView.layout(childLeft, childTop, childRight, childBottom);

            // For example, with paddingTop 10, a first child 50 high and spacing 5, row 0 spans
            // 10–60, 60 is recorded and row 1 starts at 65.
            if (validChildIndex % numColumns == 0) {
                // The bottom of current row.
                rowOffsets.add(childBottom);
                // The top of next row.
                childTop = childBottom + verticalSpacing;
                childLeft = getPaddingLeft();
                childHeight = 0;
            } else {
                childLeft = childRight + horizontalSpacing;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int selfWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int selfHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int selfHeightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        View childView;
        int allAvailableWidth;
        int allAvailableHeight = 0;

        //compute grid size: rowCount and numColumns
        computeGridSize();

        allAvailableWidth = selfWidth - getPaddingLeft() - getPaddingRight();
        // Computed only after computeGridSize, because that call may change numColumns.
        int childWidth = (allAvailableWidth - (numColumns - 1) * horizontalSpacing) / numColumns;

        int childHeight = 0;
        int childVisibleCount = 0;

        // With an exact height, every row gets an equal share of the available height.
        if (View.MeasureSpec.EXACTLY == selfHeightMode) {
            allAvailableHeight = selfHeight - getPaddingTop() - getPaddingBottom();
            // For example, height 215 with no padding, 2 rows and spacing 15 gives (215 - 15) / 2
            // = 100 per row.
            childHeight = (allAvailableHeight - (rowCount - 1) * verticalSpacing) / rowCount;
        }

        int totalHeight = getPaddingTop() + getPaddingBottom();
        for (int childIndex = 0; childIndex < childCount; childIndex++) {
            childView = getChildAt(childIndex);
            if (childView.getVisibility() != VISIBLE) {
                continue;
            }
            childVisibleCount++;
            // The first measure, using the parent's height spec, only finds the natural height of
            // a row's first child. The second measure forces every child to the exact cell width
            // and row height.
            childView.measure(View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY), heightMeasureSpec);
            if (childHeight == 0) {
                childHeight = childView.getMeasuredHeight();
                totalHeight += childHeight;
            }
            childView.measure(View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(childHeight, View.MeasureSpec.EXACTLY));

            // After each full row one spacing is added, and the row height resets unless the
            // height is exact, in which case all rows share one height.
            if (childVisibleCount % numColumns == 0) {
                if (View.MeasureSpec.EXACTLY != selfHeightMode) {
                    childHeight = 0;
                }
                totalHeight += verticalSpacing;
            }
        }
        // Removes the spacing added after a full last row. For rows of 50 and 40, spacing 5 and 6
        // visible in 3 columns: 50 + 5 + 40 + 5 - 5 = 95.
        if (childVisibleCount % numColumns == 0) {
            totalHeight -= verticalSpacing;
        }
        // The width is always the spec size whatever its mode; the summed height is used unless
        // the height is exact.
        setMeasuredDimension(selfWidth, (View.MeasureSpec.EXACTLY != selfHeightMode) ? totalHeight : selfHeight);
    }

    @Override
    public void setDividerDrawable(Drawable dividerDrawable) {
        // Only stores the drawable, which appears at the next redraw.
        this.dividerDrawable = dividerDrawable;
    }

    public void setMaxRow(int maxRow) {
        // Non-positive or unchanged values are ignored, so no needless relayout is requested.
        if (maxRow > 0 && this.maxRow != maxRow) {
            this.maxRow = maxRow;
            requestLayout();
        }
    }

    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        requestLayout();
    }

    protected int numColumns;
    protected int horizontalSpacing;
    protected int verticalSpacing;
    protected Drawable dividerDrawable;
    protected int rowCount;
    protected int maxRow;
    /**
     * Bottom y of each full row, cleared and rebuilt on every onLayout pass.
     */
    protected List<Integer> rowOffsets;
}
