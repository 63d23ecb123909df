/*
 * Parses a JSON object into d_2. It reads permissions.list, keeps each entry whose enabled flag is
 * true and whose name is not empty, and stores the names as byte arrays in d_2.a. parse delegates
 * to a, while parseOrNull and b both go through the JsonParser default implementation.
 */
package io.appmetrica.analytics.remotepermissions.impl;

import android.text.TextUtils;

import io.appmetrica.analytics.coreapi.internal.data.JsonParser;

import java.nio.charset.Charset;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import text.CharsetHolder;

public final class b_2 implements JsonParser<JSONObject, d_2> {

    @Override
    public d_2 parse(JSONObject obj) {
        return a(obj);
    }

    @Override
    public d_2 parseOrNull(JSONObject JSONObject) {
        return (d_2) JsonParser.DefaultImpls.parseOrNull(this, JSONObject);
    }

    public final d_2 b(JSONObject obj) {
        return (d_2) JsonParser.DefaultImpls.parseOrNull(this, obj);
    }

    public final d_2 a(JSONObject obj) {
        // Insertion order is kept, so the output array follows the order of the JSON list.
        Set uniquePermissions = new LinkedHashSet();
        JSONObject permissions = obj.optJSONObject("permissions");
        // A missing permissions object or list yields an empty array, not null.
        if (permissions != null) {
            JSONArray list = permissions.optJSONArray("list");
            if (list != null) {
                int size = list.length();
                for (int i = 0; i < size; i++) {
                    JSONObject permission = list.optJSONObject(i);
                    // optBoolean returns false for a missing enabled key, so such entries are
                    // dropped. Entries that are not objects come back null and are skipped too.
                    if (permission != null && permission.optBoolean("enabled")) {
                        String value = permission.optString("name");
                        // optString returns an empty value for a missing name, and this check
                        // drops those entries along with empty names.
                        if (!TextUtils.isEmpty(value)) {
                            // Names are encoded with the shared default charset. c_2 decodes with
                            // the same charset, so names round-trip.
                            Charset charset = CharsetHolder.DEFAULT;
                            byte[] bytes = value.getBytes(charset);
                            uniquePermissions.add(bytes);
                        }
                    }
                }
            }
        }

        d_2 proto = new d_2();
        proto.a = (byte[][])uniquePermissions.toArray(new byte[0][]);
        return proto;
    }
}
