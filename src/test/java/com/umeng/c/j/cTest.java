/*
 * Tests c, an event built from an id, a package name, an event name, two longs and a map of extra
 * entries. a() is expected to nest the fields as JSON under "ekv" and then the event name, with
 * id, pn, ds and ts first and the map entries after them in insertion order. toString lists ts
 * before the map entries and ds last.
 */
package com.umeng.c.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class cTest {
    /**
     * A LinkedHashMap keeps insertion order, so the expected strings can count on level coming
     * before mode.
     */
    private final Map<String, Object> f = new LinkedHashMap<>();

    private c event() {
        f.put("level", 3);
        f.put("mode", "hard");
        // Both expected strings show 1700000000000 as ts and 1500 as ds.
        return new c("u-1", "com.ze.dm1", "level_start", 1700000000000L, 1500L, f);
    }

    @Test
    public void aWrapsTheEventAsEkvJson() {
        assertEquals("{\"ekv\":[{\"level_start\":[{\"id\":\"u-1\",\"pn\":\"com.ze.dm1\",\"ds\":1500,"
                + "\"ts\":1700000000000,\"level\":3,\"mode\":\"hard\"}]}]}", event().a().toString());
    }

    @Test
    public void toStringListsTheFieldsWithDsLast() {
        // Map entries print with a space after the colon, as in "level: 3", and the fixed fields
        // without one.
        assertEquals("[id:u-1,pn:com.ze.dm1,ts:1700000000000,level: 3,mode: hard,ds:1500]", event().toString());
    }

    @Test
    public void aLetsAnEntryReplaceAFixedFieldAndGivesNullWithoutAnEventName() {
        // A "ts" entry of 5 takes the place of the constructor's 1, and the key stays in the fixed
        // ts position.
        f.put("ts", 5);
        assertEquals("{\"ekv\":[{\"e\":[{\"id\":\"u-1\",\"pn\":\"p\",\"ds\":2,\"ts\":5}]}]}",
                new c("u-1", "p", "e", 1L, 2L, f).a().toString());
        // A null event name makes a() return null rather than a JSON object.
        assertNull(new c("u-1", "p", null, 1L, 2L, f).a());
    }

    @Test
    public void nullEntriesLeaveOnlyTheFixedFields() {
        // A null map is accepted and adds no entries.
        c event = new c("u-1", "p", "e", 1L, 2L, null);
        assertEquals("{\"ekv\":[{\"e\":[{\"id\":\"u-1\",\"pn\":\"p\",\"ds\":2,\"ts\":1}]}]}", event.a().toString());
        assertEquals("[id:u-1,pn:p,ts:1,ds:2]", event.toString());
    }
}
