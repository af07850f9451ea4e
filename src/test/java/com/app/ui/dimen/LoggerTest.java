/*
 * Checks that Logger stays silent unless it is enabled, and that it splits long messages into
 * chunks logged under the LoggerUtils tag.
 */
package com.app.ui.dimen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    /**
     * Collects the length of each message logged under LoggerUtils, in order, one entry per chunk.
     */
    private static List<Integer> chunks() {
        List<Integer> lengths = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LoggerUtils")) lengths.add(item.msg.length());
        return lengths;
    }

    @Test
    public void logsIn300CharacterChunksOnlyWhenEnabled() {
        char[] text = new char[647];
        Arrays.fill(text, 'x');
        Logger.log(new String(text));
        assertEquals(0, chunks().size());

        Logger.enabled = true;
        try {
            // 647 characters and " , " make 650
            Logger.log(new String(text));
        } finally {
            // Reset in finally so that a failing log call cannot leave logging switched on for
            // later tests.
            Logger.enabled = false;
        }
        // The 650 characters split as 300 + 300 + 50, with the last chunk holding the remainder.
        assertEquals(Arrays.asList(300, 300, 50), chunks());
    }
}
