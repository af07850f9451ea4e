/*
 * Wraps fastjson parsing so that callers get an empty list or a freshly constructed instance in
 * place of null, with parse errors only printed. The static block changes fastjson's global
 * serialization defaults for the whole process once this class is loaded.
 */
package com.app.ui.dimen;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonParser {
    public static <T> List<T> parseList(String content, Class clazz) {
        List<T> result = null;
        try {
            // A null input is parsed as an empty string. If the parse throws or yields null, the
            // check below replaces the result with an empty ArrayList.
            result = JSON.parseArray(content == null ? "" : content, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == null) result = new ArrayList<T>();

        return result;
    }

    public static <T> T parseObject(String content, Type type) {
        T result = null;
        try {
            result = JSON.parseObject(content == null ? "" : content, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The fallback casts type to Class and calls its no-arg constructor. If instantiation
        // fails, the exception is printed and the method returns null.
        if (result == null) {
            try {
                result = ((Class<T>) type).newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    // Serialize null strings, lists and numbers as empty values
    static {
        JSON.DEFAULT_GENERATE_FEATURE |= SerializerFeature.WriteNullStringAsEmpty.getMask();
        JSON.DEFAULT_GENERATE_FEATURE |= SerializerFeature.WriteNullListAsEmpty.getMask();
        JSON.DEFAULT_GENERATE_FEATURE |= SerializerFeature.WriteNullNumberAsZero.getMask();
    }
}
