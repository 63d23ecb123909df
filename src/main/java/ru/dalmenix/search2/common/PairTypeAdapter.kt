/*
 * Acts as a Gson factory that answers only for parameterized kotlin Pair types and builds one
 * adapter per pair type. Each side is handled by Gson's adapter for its own type argument. Writing
 * uses the fixed names, and reading takes them in any order and skips any other names.
 */
package ru.dalmenix.search2.common

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.ParameterizedType

/**
 * Stores a kotlin Pair as {"first": ..., "second": ...}, each value written with the adapter of its
 * own type argument.
 */
object PairTypeAdapter : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType != Pair::class.java) {
            return null
        }
        // A raw Pair has no type arguments to pick side adapters from, so it is left to other
        // factories.
        val parameterized = type.type as? ParameterizedType ?: return null
        @Suppress("UNCHECKED_CAST")
        val firstAdapter = gson.getAdapter(TypeToken.get(parameterized.actualTypeArguments[0])) as TypeAdapter<Any?>
        @Suppress("UNCHECKED_CAST")
        val secondAdapter = gson.getAdapter(TypeToken.get(parameterized.actualTypeArguments[1])) as TypeAdapter<Any?>
        @Suppress("UNCHECKED_CAST")
        return object : TypeAdapter<Pair<Any?, Any?>?>() {
            override fun write(out: JsonWriter, value: Pair<Any?, Any?>?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                out.beginObject()
                out.name("first")
                firstAdapter.write(out, value.first)
                out.name("second")
                secondAdapter.write(out, value.second)
                out.endObject()
            }

            override fun read(reader: JsonReader): Pair<Any?, Any?>? {
                // The JSON null is consumed so the reader is positioned at the next value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return null
                }
                var first: Any? = null
                var second: Any? = null
                reader.beginObject()
                // A missing name leaves that side null, so {"first":1} reads as Pair(1, null)
                // instead of failing.
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "first" -> first = firstAdapter.read(reader)
                        "second" -> second = secondAdapter.read(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // An empty object {} still yields Pair(null, null) rather than a null pair.
                return Pair(first, second)
            }
        } as TypeAdapter<T>
    }
}
