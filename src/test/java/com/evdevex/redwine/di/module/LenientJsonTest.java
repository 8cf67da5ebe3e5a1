/*
 * Checks that the Gson built by NetServiceModule reads loosely typed JSON. Booleans and ints may
 * come as strings, numbers or empty values, and a list field may hold something other than an
 * array. It also covers the TypeAdapterBoolean read and write forms. Page and Item are plain
 * targets for Gson's reflective mapping.
 */
package com.evdevex.redwine.di.module;

import com.evdevex.library.net.json.TypeAdapterBoolean;
import com.google.gson.Gson;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/**
 * The app's Gson (NetServiceModule) with the circleharmony parsers it registers.
 */
public class LenientJsonTest {
    /**
     * JUnit creates a new test instance per test, so each test gets its own Gson from the module.
     */
    private final Gson gson = new NetServiceModule().provideGson();

    static class Page {
        int total;
        List<Item> items;
        List<Boolean> flags;
    }

    static class Item {
        boolean ok;
        int count;
    }

    @Test
    public void arraysAreReadWithLenientBooleansAndInts() {
        // Traced: for ints, "" and "x" become 0 and "7" becomes 7, while a plain 2 is read as-is.
        // For booleans, "1", 1 and "true" become true and "0" becomes false. The flags list mixes
        // "1", 0 and "true".
        Page page = gson.fromJson("{\"total\":\"\",\"items\":[{\"ok\":\"1\",\"count\":\"\"},{\"ok\":1,\"count\":\"x\"},"
                + "{\"ok\":\"true\",\"count\":\"7\"},{\"ok\":\"0\",\"count\":2}],\"flags\":[\"1\",0,\"true\"]}", Page.class);
        assertEquals(0, page.total);
        assertEquals(4, page.items.size());
        assertTrue(page.items.get(0).ok && page.items.get(1).ok && page.items.get(2).ok);
        assertFalse(page.items.get(3).ok);
        assertEquals(0, page.items.get(0).count);
        assertEquals(0, page.items.get(1).count);
        assertEquals(7, page.items.get(2).count);
        assertEquals(Arrays.asList(true, false, true), page.flags);
    }

    @Test
    public void anythingButAnArrayIsAnEmptyList() {
        // An object and an empty string in place of the items array both yield an empty, non-null
        // list.
        assertTrue(gson.fromJson("{\"items\":{\"ok\":true}}", Page.class).items.isEmpty());
        assertTrue(gson.fromJson("{\"items\":\"\"}", Page.class).items.isEmpty());
    }

    @Test
    public void booleanAdapterReadsAndWritesEachForm() throws IOException {
        TypeAdapterBoolean adapter = new TypeAdapterBoolean();
        // An empty string and 0 read as false, and any other number, such as 2, reads as true.
        // JSON null stays null rather than false, and null writes back as the literal null.
        assertEquals(Boolean.FALSE, adapter.fromJson("\"false\""));
        assertEquals(Boolean.FALSE, adapter.fromJson("\"\""));
        assertEquals(Boolean.FALSE, adapter.fromJson("0"));
        assertEquals(Boolean.TRUE, adapter.fromJson("2"));
        assertEquals(Boolean.TRUE, adapter.fromJson("true"));
        assertNull(adapter.fromJson("null"));
        assertEquals("true", adapter.toJson(true));
        assertEquals("null", adapter.toJson(null));
    }
}
