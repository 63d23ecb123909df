/*
 * Acts as a Gson factory that answers only for ClosedRange types whose element type it can find.
 * For each such type it builds an adapter that hands both bounds to Gson's adapter for the element
 * type. Writing emits an object with the two named bounds. Reading accepts those names in any
 * order, skips unknown names and rebuilds the range. IntRange and LongRange come back as their own
 * classes, and other ranges are built through Comparable.rangeTo.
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
import java.lang.reflect.Type

/**
 * Stores a ClosedRange (for example a range of LocalTime) as {"start": ..., "endInclusive": ...},
 * each bound written with the adapter of the range's element type.
 */
object ClosedRangeTypeAdapter : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Returning null tells Gson to try its next factory for this type.
        if (!ClosedRange::class.java.isAssignableFrom(type.rawType)) {
            return null
        }
        // IntRange and LongRange carry no type argument, so their element type is fixed here. A
        // generic ClosedRange<LocalTime> takes LocalTime from its first argument. A raw
        // ClosedRange is left to other factories.
        val elementType: Type = when {
            type.rawType == IntRange::class.java -> Int::class.javaObjectType
            type.rawType == LongRange::class.java -> Long::class.javaObjectType
            type.type is ParameterizedType -> (type.type as ParameterizedType).actualTypeArguments[0]
            else -> return null
        }
        // The element adapter is looked up once, when the factory builds the adapter for a range
        // type, not once per value.
        @Suppress("UNCHECKED_CAST")
        val elementAdapter = gson.getAdapter(TypeToken.get(elementType)) as TypeAdapter<Any?>
        val rawType = type.rawType
        @Suppress("UNCHECKED_CAST")
        return object : TypeAdapter<ClosedRange<*>?>() {
            override fun write(out: JsonWriter, value: ClosedRange<*>?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                out.beginObject()
                out.name("start")
                elementAdapter.write(out, value.start)
                out.name("endInclusive")
                elementAdapter.write(out, value.endInclusive)
                out.endObject()
            }

            override fun read(reader: JsonReader): ClosedRange<*>? {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull()
                    return null
                }
                var start: Any? = null
                var end: Any? = null
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "start" -> start = elementAdapter.read(reader)
                        "endInclusive" -> end = elementAdapter.read(reader)
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // A missing or null bound makes the whole range null instead of failing, so
                // {"start":1} reads as null.
                if (start == null || end == null) {
                    return null
                }
                return when (rawType) {
                    // Bounds go through Number so the result is a real IntRange, and
                    // {"start":1,"endInclusive":5} becomes 1..5.
                    IntRange::class.java -> (start as Number).toInt()..(end as Number).toInt()
                    LongRange::class.java -> (start as Number).toLong()..(end as Number).toLong()
                    else -> (start as Comparable<Any>).rangeTo(end as Comparable<Any>)
                }
            }
        } as TypeAdapter<T>
    }
}
