/*
 * Converts an Android Uri to and from a JSON string, keeping JSON null as null in both directions.
 */
package ru.dalmenix.search2.common

import android.net.Uri
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Stores a Uri as its string form.
 */
class UriTypeAdapter : TypeAdapter<Uri?>() {
    override fun write(out: JsonWriter, value: Uri?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value.toString())
        }
    }

    override fun read(reader: JsonReader): Uri? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        // Uri.parse does not check the text, so any string reads back as some Uri instead of
        // failing.
        return Uri.parse(reader.nextString())
    }
}
