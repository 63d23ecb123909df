/*
 * Wraps an org.json object with the same error policy as SafeJsonArray. Parsing falls back to an
 * empty object, getters return 0, false, "" or empty wrappers when a name is missing or holds the
 * wrong type, and setters ignore JSONException. The array getters build on getJsonArray and the
 * index getters of SafeJsonArray. toBytes reverses the byte-array constructor.
 */
package org.quanotro.utils.safejson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SafeJsonObject {
    JSONObject jsonObject;

    public SafeJsonObject() {
        this.jsonObject = new JSONObject();
    }

    public SafeJsonObject(final String rawData) {
        try {
            this.jsonObject = new JSONObject(rawData);
        } catch (final JSONException e) {
            this.jsonObject = new JSONObject();
        }
    }

    public SafeJsonObject(final byte[] rawData) {
        try {
            // Catching Exception also turns a null byte array into an empty object.
            this.jsonObject = new JSONObject(new String(rawData));
        } catch (final Exception e) {
            this.jsonObject = new JSONObject();
        }
    }

    public SafeJsonObject(final JSONObject jsonObject) {
        // The object is kept by reference, so setters on this wrapper change the object that was
        // passed in.
        this.jsonObject = jsonObject;
    }

    public int getInteger(final String name) {

        try {
            return this.jsonObject.getInt(name);
        } catch (final JSONException e) {
            return 0;
        }
    }

    public double getDouble(final String name) {

        try {
            return this.jsonObject.getDouble(name);
        } catch (final JSONException e) {
            return 0;
        }
    }

    public String getString(final String name) {

        try {
            return this.jsonObject.getString(name);
        } catch (final JSONException e) {
            return "";
        }
    }

    public SafeJsonObject getJsonObject(final String name) {

        try {
            return new SafeJsonObject(this.jsonObject.getJSONObject(name));
        } catch (final JSONException e) {
            return new SafeJsonObject();
        }
    }

    public SafeJsonArray getJsonArray(final String name) {

        try {
            return new SafeJsonArray(this.jsonObject.getJSONArray(name));
        } catch (final Exception e) {
            return new SafeJsonArray();
        }
    }

    /**
     * A missing name gives an empty array, and items that are not numbers become 0: for
     * {"ids":[5,"x"]} the result is [5, 0].
     */
    public Long[] getLongArray(final String name) {
        final SafeJsonArray jsonArray = getJsonArray(name);
        final Long[] result = new Long[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); ++i) {
            result[i] = jsonArray.getLong(i);
        }
        return result;
    }

    public Integer[] getIntegerArray(final String name) {
        final SafeJsonArray jsonArray = getJsonArray(name);
        final Integer[] result = new Integer[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); ++i) {
            // Same fallback for each item: an entry that is not numeric is stored as 0 rather than
            // null.
            result[i] = jsonArray.getInteger(i);
        }
        return result;
    }

    public String[] getStringArray(final String name) {

        final SafeJsonArray jsonArray = getJsonArray(name);
        final String[] result = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); ++i) {
            // Each failed read becomes an empty string at that position.
            result[i] = jsonArray.getString(i);
        }
        return result;
    }

    public long getLong(final String name) {

        try {
            return this.jsonObject.getLong(name);
        } catch (final JSONException e) {
            return 0;
        }
    }

    public boolean getBoolean(final String name) {

        try {
            // Boolean reads default to false, so a missing flag and a stored false look the same.
            return this.jsonObject.getBoolean(name);
        } catch (final JSONException e) {
            return false;
        }
    }

    public String[] getNames() {
        final List<String> names = new ArrayList<String>();
        // The names come in the order of the object's key iterator.
        final Iterator<String> i = this.jsonObject.keys();
        while (i.hasNext()) {
            names.add(i.next());
        }
        return names.toArray(new String[names.size()]);
    }

    public void setString(final String name, final String value) {

        try {
            this.jsonObject.put(name, value);
        } catch (final JSONException e) {

        }
    }

    public void setObject(final String name, final SafeJsonObject value) {

        try {
            // A null value is stored as JSONObject.NULL, so the name then exists: hasName and
            // isNull both return true, while getJsonObject on that name falls back to an empty
            // object.
            this.jsonObject.put(name, value != null ? value.jsonObject : JSONObject.NULL);
        } catch (final JSONException e) {

        }
    }

    public void setObject(final String name, final SafeJsonArray value) {

        try {
            // Arrays get the same null handling, and getJsonArray on that name then returns an
            // empty wrapper.
            this.jsonObject.put(name, value != null ? value.jsonArray : JSONObject.NULL);
        } catch (final JSONException e) {

        }
    }

    public void setLong(final String name, final long value) {

        try {
            // A failed put is ignored and reports nothing to the caller.
            this.jsonObject.put(name, value);
        } catch (final JSONException e) {

        }
    }


    public void setInteger(final String name, final int value) {

        try {
            this.jsonObject.put(name, value);
        } catch (final JSONException e) {

        }
    }

    public void setBoolean(final String name, final boolean value) {

        try {
            this.jsonObject.put(name, value);
        } catch (final JSONException e) {

        }
    }

    /** True when the value under the name is a JSON array. */
    public boolean isJsonArray(final String name) {
        return this.jsonObject.optJSONArray(name) != null;
    }

    public boolean hasName(final String name) {

        // Unlike isNull, this returns true for a name holding JSONObject.NULL and false for a
        // missing name.
        return this.jsonObject.has(name);
    }

    /**
     * Проверяет наличие значения и его равенство NULL
     *
     * @param name
     *            Ключ
     * @return true, если значения по ключу нет или оно равно JSONObject.NULL
     */
    public boolean isNull(final String name) {

        return this.jsonObject.isNull(name);
    }

    public byte[] toBytes() {

        // The JSON text is encoded with the platform default charset, the same charset the
        // byte-array constructor uses to decode it.
        return this.toString().getBytes();
    }

    @Override
    public String toString() {
        return this.jsonObject.toString();
    }
}
