package ru.dalmenix.search2.data.feed.typeadapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import org.joda.time.DateTime;

import java.io.IOException;

/**
 * Dates of the feed API: a unix time in seconds, as a number or a string of digits; any other
 * string is read as an ISO date. Written back as seconds.
 */
public class DateTimeAdapter extends TypeAdapter<DateTime> {
    @Override
    public void write(JsonWriter out, DateTime value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.value(value.getMillis() / 1000L);
    }

    @Override
    public DateTime read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (in.peek() == JsonToken.NUMBER) {
            return new DateTime(in.nextLong() * 1000L);
        }
        String text = in.nextString().trim();
        if (!text.isEmpty() && text.chars().allMatch(Character::isDigit)) {
            return new DateTime(Long.parseLong(text) * 1000L);
        }
        return DateTime.parse(text);
    }
}
