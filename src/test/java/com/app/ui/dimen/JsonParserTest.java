/*
 * Checks that JsonParser maps JSON keys onto model fields, and what it returns for null or
 * malformed input.
 */
package com.app.ui.dimen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norlaro.cfxfzbpjpf.model.Category;
import com.norlaro.cfxfzbpjpf.model.Section;

import org.junit.Test;

public class JsonParserTest {

    @Test
    public void failuresGiveAnEmptyListOrANewInstance() {
        // Null text and malformed text both give an empty list, not null, so callers can iterate
        // the result directly.
        assertTrue(JsonParser.parseList(null, Category.class).isEmpty());
        assertTrue(JsonParser.parseList("{not json", Category.class).isEmpty());
        // A malformed object gives a fresh Section with its fields left null, not null itself;
        // null input does the same.
        Section section = JsonParser.parseObject("{not json", Section.class);
        assertNull(section.textTitle);
        assertNull(JsonParser.<Section>parseObject(null, Section.class).textData);
    }

    @Test
    public void jsonFieldNamesReachTheFields() {
        // The snake_case keys text_title, text_data and img_data reach the camelCase fields,
        // nested lists included.
        Section section = JsonParser.parseObject("{\"text_title\":\"t\",\"text_data\":[{\"id\":\"1\",\"title\":\"a\",\"desc\":\"b\"}],"
                + "\"img_data\":[{\"id\":\"2\"}]}", Section.class);
        assertEquals("t", section.textTitle);
        assertEquals("b", section.textData.get(0).desc);
        assertEquals("2", section.imgData.get(0).id);
        // The key title fills Category's name field, so the JSON key and the field name differ
        // here.
        assertEquals("n", JsonParser.<Category>parseList("[{\"id\":\"c\",\"title\":\"n\"}]", Category.class).get(0).name);
    }
}
