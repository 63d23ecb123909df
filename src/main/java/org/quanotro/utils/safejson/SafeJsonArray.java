/*
 * Wraps an org.json array so that parse and read errors stay inside it. Constructors fall back to
 * an empty array, and typed getters return 0, an empty string or a new empty wrapper when the
 * index is out of range or the item has the wrong type. SafeJsonObject reads the package-visible
 * jsonArray field to nest arrays inside objects.
 */
package org.quanotro.utils.safejson;

import org.json.JSONArray;
import org.json.JSONException;

public class SafeJsonArray {
    JSONArray jsonArray;

    public SafeJsonArray() {
        this.jsonArray = new JSONArray();
    }

    public SafeJsonArray(final String rawData) {
        try {
            this.jsonArray = new JSONArray(rawData);
        } catch (JSONException e) {
            this.jsonArray = new JSONArray();
        }
    }

    public SafeJsonArray(final byte[] rawData) {
        try {
            // The bytes are decoded with the platform default charset. Exception is caught here,
            // so a null array also ends up as an empty array.
            this.jsonArray = new JSONArray(new String(rawData));
        } catch (Exception e) {
            this.jsonArray = new JSONArray();
        }
    }

    public SafeJsonArray(JSONArray jsonArray) {
        // The given array is kept by reference, so adds through this wrapper change it too.
        this.jsonArray = jsonArray;
    }

    public void addObject(SafeJsonObject cityObject) {
        this.jsonArray.put(cityObject.jsonObject);
    }

    public void addInteger(Integer val) {
        this.jsonArray.put(val);
    }

    public void addLong(final Long val) {

        this.jsonArray.put(val);
    }

    @Override
    public String toString() {
        return this.jsonArray.toString();
    }

    public int getInteger(int id) {
        try {
            return this.jsonArray.getInt(id);
        } catch (JSONException e) {
            // A fallback 0 cannot be told apart from a stored 0: for [7, "x"], index 0 gives 7 and
            // index 1 gives 0.
            return 0;
        }
    }

    public double getDouble(int id) {
        try {
            return this.jsonArray.getDouble(id);
        } catch (JSONException e) {
            return 0;
        }
    }

    public long getLong(int id) {
        try {
            return this.jsonArray.getLong(id);
        } catch (JSONException e) {
            return 0;
        }
    }

    /** True when the item at the index is a JSON object. */
    public boolean isJsonObject(int id) {
        return this.jsonArray.optJSONObject(id) != null;
    }

    public SafeJsonObject getJsonObject(int id) {
        try {
            return new SafeJsonObject(this.jsonArray.getJSONObject(id));
        } catch (JSONException e) {
            return new SafeJsonObject();
        }
    }

    public SafeJsonArray getJsonArray(final int id) {
        try {
            return new SafeJsonArray(this.jsonArray.getJSONArray(id));
        } catch (JSONException e) {
            return new SafeJsonArray();
        }
    }

    public String getString(int id) {
        try {
            return this.jsonArray.getString(id);
        } catch (JSONException e) {
            return "";
        }
    }

    public int length() {
        return this.jsonArray.length();
    }
}
