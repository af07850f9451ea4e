/*
 * Inflates the home layout, gives its tab bar and its page frame three text views each, and checks
 * how selection moves and which listeners fire. states() writes each child as a selected flag plus
 * a visibility flag, so one string shows the whole group; into() records listener calls as name
 * plus position in a shared list. The tab bar keeps its children visible and only moves the
 * selection, while the frame shows only the selected page.
 */
package com.norlaro.cfxfzbpjpf.widget;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlaro.cfxfzbpjpf.Ids;
import com.norlaro.cfxfzbpjpf.LayoutIds;
import com.norlaro.cfxfzbpjpf.listener.OnItemClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The home screen's tab bar and page frame, from its layout. */
@RunWith(RobolectricTestRunner.class)
public class PagerTabTest {

    /**
     * Both groups start with three children, indices 0 to 2, so 3 and -1 below are out of range.
     */
    private static View home() {
        View home = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(LayoutIds.activityMain, null);
        for (int id : new int[]{Ids.tabLayout, Ids.tabFrameLayout}) {
            for (int i = 0; i < 3; i++) {
                ((ViewGroup) home.findViewById(id)).addView(new TextView(RuntimeEnvironment.getApplication()));
            }
        }
        return home;
    }

    private static String states(ViewGroup group) {
        StringBuilder states = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // g marks any visibility other than VISIBLE, invisible as well as gone.
            states.append(child.isSelected() ? "s" : "-").append(child.getVisibility() == View.VISIBLE ? "v " : "g ");
        }
        // trim drops the space after the last child.
        return states.toString().trim();
    }

    private static OnItemClickListener<Integer> into(final List<String> calls, final String name) {
        return new OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(View view, int position, Integer data) {
                calls.add(name + position);
            }
        };
    }

    @Test
    public void tappingSelectsAndReselectingTellsTheSelfListener() {
        PagerTabLayout tabs = home().findViewById(Ids.tabLayout);
        List<String> calls = new ArrayList<>();
        tabs.setOnItemClickListener(into(calls, "item"));
        tabs.setOnItemClickSelf(into(calls, "self"));

        // The first tap selects tab 1 and calls the item listener; tapping the selected tab again
        // calls the self listener instead.
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(1).performClick();
        // Selecting in code moves the selection without calling either listener, so the list keeps
        // two entries.
        tabs.setSelectView(2);
        assertEquals("[item1, self1]", calls.toString());
        assertEquals("-v -v sv", states(tabs));

        // Index 3 clears every selection and fires no listener.
        tabs.selectTab(3, true);
        assertEquals("-v -v -v", states(tabs));
        assertEquals(2, calls.size());
    }

    @Test
    public void frameShowsOnlyItsSelectedPage() {
        PagerTabFrameLayout frame = home().findViewById(Ids.tabFrameLayout);
        frame.setSelectView(1);
        // Only page 1 is visible and selected; pages 0 and 2 are neither.
        assertEquals("-g sv -g", states(frame));

        // -1 deselects and hides every page.
        frame.selectTab(-1, true);
        assertEquals("-g -g -g", states(frame));
    }
}
