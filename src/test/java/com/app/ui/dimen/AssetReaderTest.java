/*
 * Checks AssetReader's text reading, both from an in-memory stream and for an asset that does not
 * exist.
 */
package com.app.ui.dimen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

@RunWith(RobolectricTestRunner.class)
public class AssetReaderTest {

    @Test
    public void everyLineEndsWithANewlineAndAMissingAssetIsEmpty() {
        // The input holds the line a, an empty line and the line b; a CRLF counts as one line end,
        // and every line, the last included, gets exactly one newline.
        assertEquals("a\n\nb\n", AssetReader.readStream(new ByteArrayInputStream("a\r\n\nb".getBytes())));
        assertEquals("", AssetReader.readAsset(RuntimeEnvironment.getApplication(), "json/none.json"));
    }
}
