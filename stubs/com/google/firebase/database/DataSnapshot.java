// Part of the stand-in for the Firebase Realtime Database client (see FirebaseDatabase).
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The content of one location, read at one time.
 */
public class DataSnapshot {
    private final DatabaseReference ref;
    /** A Map, List, String, Long, Double, Boolean or null. */
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /** Children in Firebase's key order: integer keys first by value, then the rest as strings. */
    Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (!(node instanceof Map)) {
            return children;
        }
        Map<?, ?> map = (Map<?, ?>) node;
        List<String> keys = new ArrayList<>();
        for (Object key : map.keySet()) {
            keys.add((String) key);
        }
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                Long x = integerKey(a), y = integerKey(b);
                if (x != null && y != null) {
                    return x.compareTo(y);
                }
                return x != null ? -1 : y != null ? 1 : a.compareTo(b);
            }
        });
        for (String key : keys) {
            children.add(new DataSnapshot(ref.child(key), map.get(key)));
        }
        return children;
    }

    private static Long integerKey(String key) {
        if (!key.matches("-?[1-9][0-9]{0,9}|0")) {
            return null;
        }
        long value = Long.parseLong(key);
        return value == (int) value ? value : null;
    }

    /** The value as Firebase gives it: a Map, List, String, Long, Double, Boolean or null. */
    public Object getValue() {
        return node;
    }

    /** Turns a value read with org.json into the plain one that this snapshot holds. */
    static Object plain(Object value) {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> it = ((JSONObject) value).keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, plain(((JSONObject) value).opt(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(plain(((JSONArray) value).opt(i)));
            }
            return list;
        }
        if (value instanceof Integer) {
            return ((Integer) value).longValue();
        }
        return value == JSONObject.NULL ? null : value;
    }

    /**
     * The value as an object of the given class. An object node fills a new instance through
     * its empty constructor and the setter of each field, "videoid" through setVideoid.
     */
    public <T> T getValue(Class<T> valueType) {
        try {
            if (!(node instanceof Map)) {
                // No number conversion here: for example, a Long node read as Integer fails with
                // DatabaseException, while the library converts between number types.
                return valueType.cast(node);
            }
            Map<?, ?> fields = (Map<?, ?>) node;
            T object = valueType.getDeclaredConstructor().newInstance();
            // Fills only public one-argument setters and passes each value as stored. The library
            // also sets public fields and converts values to the setter's type.
            for (Method method : valueType.getMethods()) {
                String name = method.getName();
                if (name.length() > 3 && name.startsWith("set") && method.getParameterCount() == 1) {
                    String key = Character.toLowerCase(name.charAt(3)) + name.substring(4);
                    if (fields.containsKey(key)) {
                        method.invoke(object, fields.get(key));
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException | IllegalArgumentException | ClassCastException e) {
            throw new DatabaseException("Failed to convert " + getKey() + " to " + valueType.getName() + ": " + e, e);
        }
    }
}
