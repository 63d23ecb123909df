/*
 * Converts Gender to and from a JSON number for Gson: write emits 1 for Male, 2 for Female and 0
 * for anything else, and read turns a JSON null into Unknown before handing any number to
 * Gender.fromId.
 */
package ru.dalmenix.structures.feed.typeadapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ru.dalmenix.structures.enums.Gender;

/**
 * Sex is sent as an id: 1 male, 2 female, anything else (and null) unknown.
 */
public class GenderAdapter extends TypeAdapter<Gender> {
    @Override
    public void write(JsonWriter out, Gender value) throws IOException {
        // Starts at 0, so both Unknown and a null value are written as the number 0, never as a
        // JSON null.
        int id = 0;
        if (value == Gender.Male) {
            id = 1;
        } else if (value == Gender.Female) {
            id = 2;
        }
        out.value(id);
    }

    @Override
    public Gender read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return Gender.Unknown;
        }
        return Gender.fromId(in.nextInt());
    }
}
