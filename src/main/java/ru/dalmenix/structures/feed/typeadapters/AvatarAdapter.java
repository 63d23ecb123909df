/*
 * Converts an Avatar to and from a bare JSON string holding its URL, so Gson handles it as a plain
 * string value rather than as a nested object.
 */
package ru.dalmenix.structures.feed.typeadapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ru.dalmenix.structures.Avatar;

public class AvatarAdapter extends TypeAdapter<Avatar> {
    @Override
    public void write(JsonWriter out, Avatar value) throws IOException {
        out.value(value.url());
    }

    @Override
    public Avatar read(JsonReader in) throws IOException {
        String url = in.nextString();
        return new Avatar(url);
    }
}
