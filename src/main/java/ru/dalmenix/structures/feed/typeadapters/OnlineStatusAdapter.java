/*
 * Serializes OnlineStatus as its toString text and parses it back with OnlineStatus.fromName,
 * while a JSON null in the input is consumed and read as Offline.
 */
package ru.dalmenix.structures.feed.typeadapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ru.dalmenix.structures.enums.OnlineStatus;

public class OnlineStatusAdapter extends TypeAdapter<OnlineStatus> {
    @Override
    public void write(JsonWriter out, OnlineStatus value) throws IOException {
        out.value(value.toString());
    }

    @Override
    public OnlineStatus read(JsonReader in) throws IOException {
        // The null token has to be consumed with nextNull before returning, or the reader stays on
        // it and the next read fails.
        if(in.peek() == JsonToken.NULL) {
            in.nextNull();
            return OnlineStatus.Offline;
        }
        return OnlineStatus.fromName(in.nextString());
    }
}
