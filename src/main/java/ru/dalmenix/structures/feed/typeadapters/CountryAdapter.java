/*
 * Maps a Country to a JSON number through Country.toId and back through Country.fromId, so the
 * enum travels as its numeric id rather than its name.
 */
package ru.dalmenix.structures.feed.typeadapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ru.dalmenix.structures.enums.Country;

public class CountryAdapter extends TypeAdapter<Country> {
    @Override
    public void write(JsonWriter out, Country value) throws IOException {
        out.value(Country.toId(value));
    }

    @Override
    public Country read(JsonReader in) throws IOException {
        return Country.fromId(in.nextInt());
    }
}
