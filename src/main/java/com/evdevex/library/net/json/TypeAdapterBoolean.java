/*
 * Reads booleans from JSON leniently for Gson. A number is false only when it equals 0, so 2 or
 * 0.5 read as true. A string is true only for "true" in any letter case or exactly "1", so "yes"
 * and "01" read as false. JSON null gives null, and writing emits a plain boolean or null.
 */
package com.evdevex.library.net.json;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 宽松的 Boolean 解析：true/false、数字（0 为 false）、字符串 "true"/"1"
 */
public class TypeAdapterBoolean extends TypeAdapter<Boolean> {

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) out.nullValue();
        else out.value(value);
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        switch (token) {
            case BOOLEAN:
                return in.nextBoolean();
            case NUMBER:
                return in.nextDouble() != 0;
            case STRING:
                String s = in.nextString();
                return "true".equalsIgnoreCase(s) || "1".equals(s);
            case NULL:
                in.nextNull();
                return null;
            default:
                // Arrays and objects are skipped whole so the reader ends up past this value, and
                // the field becomes null.
                in.skipValue();
                return null;
        }
    }
}
