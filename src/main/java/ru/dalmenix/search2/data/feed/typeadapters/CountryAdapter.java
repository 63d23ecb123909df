package ru.dalmenix.search2.data.feed.typeadapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ru.dalmenix.search2.data.enums.Country;

/**
 * Countries are sent as integer ids, mapped through Country.fromId and Country.toId; a JSON null
 * reads as Unknown.
 */
public class CountryAdapter extends TypeAdapter<Country> {
    @Override
    public void write(JsonWriter out, Country value) throws IOException {
        out.value(Country.toId(value));
    }

    @Override
    public Country read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return Country.Unknown;
        }
        return Country.fromId(in.nextInt());
    }
}
