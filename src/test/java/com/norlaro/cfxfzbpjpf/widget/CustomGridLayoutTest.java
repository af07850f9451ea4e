/*
 * Measures and lays out the shipped grid with four plain child views at a fixed 320 px width, then
 * checks child bounds and total height against worked numbers. Each test builds a grid with
 * grid(), may hide a child or cap the rows, then calls measure(), which must run before any
 * position is read.
 */
package com.norlaro.cfxfzbpjpf.widget;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.norlaro.cfxfzbpjpf.LayoutIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shipped grid: 3 columns, 8 px spacing both ways, 8 px padding on top (density 1). */
@RunWith(RobolectricTestRunner.class)
public class CustomGridLayoutTest {

    /**
     * Children get minimum heights 30, 31, 32 and 33, so an asserted row height shows which child
     * set it.
     */
    private static CustomGridLayout grid(int children) {
        CustomGridLayout grid = (CustomGridLayout) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(LayoutIds.gridLayout, null);
        for (int i = 0; i < children; i++) {
            View child = new View(RuntimeEnvironment.getApplication());
            child.setMinimumHeight(30 + i);
            grid.addView(child);
        }
        return grid;
    }

    /**
     * Layout uses the measured height so getLeft and getTop hold real positions; measuring alone
     * would leave them at zero.
     */
    private static void measure(CustomGridLayout grid, int heightSpec) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), heightSpec);
        grid.layout(0, 0, 320, grid.getMeasuredHeight());
    }

    @Test
    public void cellsShareTheWidthAndRowsStack() {
        CustomGridLayout grid = grid(4);
        measure(grid, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // (320 - 2 * 8) / 3 = 101 wide; rows take their first child's height: 8 + 30 + 8 + 33
        assertEquals(101, grid.getChildAt(2).getWidth());
        // Child 2's own minimum is 32, but it takes its row's height of 30 from child 0.
        assertEquals(30, grid.getChildAt(2).getHeight());
        // The second column starts after one 101 px cell and one 8 px gap.
        assertEquals(109, grid.getChildAt(1).getLeft());
        // Child 3 opens row two: 8 top padding + 30 row + 8 spacing = 46.
        assertEquals(46, grid.getChildAt(3).getTop());
        assertEquals(79, grid.getMeasuredHeight());
    }

    @Test
    public void goneChildrenAreSkipped() {
        CustomGridLayout grid = grid(4);
        grid.getChildAt(1).setVisibility(View.GONE);
        measure(grid, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // With child 1 gone, children 0, 2 and 3 fill the first row at 0, 109 and 2 * 109 = 218,
        // leaving a single row of 8 + 30 = 38.
        assertEquals(109, grid.getChildAt(2).getLeft());
        assertEquals(218, grid.getChildAt(3).getLeft());
        assertEquals(38, grid.getMeasuredHeight());
    }

    @Test
    public void exactHeightIsSharedByTheRows() {
        CustomGridLayout grid = grid(4);
        measure(grid, View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));

        // (200 - 8 - 8) / 2 rows
        assertEquals(92, grid.getChildAt(3).getMeasuredHeight());
        // An exact height is kept as given rather than derived from the children.
        assertEquals(200, grid.getMeasuredHeight());
    }

    @Test
    public void maxRowCapsTheRowsAndOneRowWidensToAllChildren() {
        CustomGridLayout grid = grid(4);
        grid.setMaxRow(1);
        measure(grid, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // (320 - 3 * 8) / 4 = 74
        assertEquals(74, grid.getChildAt(3).getWidth());
        // Three cells of 74 plus three gaps of 8 put the last cell at 246; the single row gives 8
        // + 30 = 38.
        assertEquals(246, grid.getChildAt(3).getLeft());
        assertEquals(38, grid.getMeasuredHeight());
    }
}
