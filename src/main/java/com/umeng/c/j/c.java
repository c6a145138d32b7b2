/*
 * Packs one event's fields into a nested JSON envelope and also renders them as a readable string.
 * The constructor stores id, pn, a grouping key e, ts, ds and an optional map of extra attributes.
 * a() builds {"ekv":[{e:[event]}]}, where the event holds the fixed keys plus every map entry, and
 * returns null if building fails.
 */
package com.umeng.c.j;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class c {
    private String a;

    private String b;

    private String e;

    private long c;

    private long d;

    private Map<String, Object> f;

    /**
     * Values are stored as given, with no null checks. The map is kept by reference, so later
     * changes to it show up in a() and toString.
     */
    public c(String a, String b, String e, long c, long d, Map<String, Object> f) {
        this.a = a;
        this.b = b;
        this.e = e;
        this.c = c;
        this.d = d;
        this.f = f;
    }

    public JSONObject a() {
        try {

            JSONObject eventJson = new JSONObject();
            eventJson.put("id", a);
            eventJson.put("pn", b);

            eventJson.put("ds", d);

            eventJson.put("ts", c);

            // Map entries are written after the fixed keys, so an entry named "id", "pn", "ds" or
            // "ts" replaces that value.
            if (f != null && f.size() > 0) {
                Iterator<String> iterator = f.keySet().iterator();
                String key;
                Object value;
                while (iterator.hasNext()) {
                    key = iterator.next();
                    value = f.get(key);
                    eventJson.put(key, value);
                }
            }

            // The event is wrapped twice in one-element arrays, giving
            // {"ekv":[{"<e>":[{"id":…,"pn":…,"ds":…,"ts":…}]}]}.
            JSONArray eventJsonArray = new JSONArray();
            eventJsonArray.put(eventJson);

            JSONObject extraJson = new JSONObject();
            extraJson.put(e, eventJsonArray);

            JSONArray extrasJsonArray = new JSONArray();
            extrasJsonArray.put(extraJson);

            JSONObject extrasJson = new JSONObject();
            extrasJson.put("ekv", extrasJsonArray);

            return extrasJson;
        } catch (Throwable localThrowable) {
            return null;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append("id:" + a + ",");
        sb.append("pn:" + b + ",");
        sb.append("ts:" + c + ",");
        // The key e is left out. Entries print as "key: value,", and a null value prints as "key:
        // null,"; ds closes the bracket.
        if (f != null && f.size() > 0) {
            Iterator<String> iterator = f.keySet().iterator();
            String key;
            Object _value;
            while (iterator.hasNext()) {
                key = iterator.next();
                _value = f.get(key);
                if (_value == null) {
                    sb.append(key + ": null,");
                } else {
                    sb.append(key + ": " + _value.toString() + ",");
                }
            }
        }


        sb.append("ds:" + d + "]");
        return sb.toString();
    }
}
