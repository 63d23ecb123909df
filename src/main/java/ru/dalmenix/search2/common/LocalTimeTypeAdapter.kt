/*
 * Converts a Joda LocalTime to and from a JSON string, keeping JSON null as null in both
 * directions.
 */
package ru.dalmenix.search2.common

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.joda.time.LocalTime

/**
 * Stores a LocalTime as its ISO text (for example "22:30:00.000").
 */
class LocalTimeTypeAdapter : TypeAdapter<LocalTime?>() {
    override fun write(out: JsonWriter, value: LocalTime?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value.toString())
        }
    }

    override fun read(reader: JsonReader): LocalTime? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // The text must be a time LocalTime.parse accepts; otherwise parse throws and the whole
        // Gson read fails.
        return LocalTime.parse(reader.nextString())
    }
}
