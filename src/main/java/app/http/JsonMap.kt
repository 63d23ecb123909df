/*
 * Keeps JSON object members in insertion order and reads them back by key with lenient type
 * conversion. The get methods return null on a missing key or an unusable type, and the require
 * methods turn that null into a JsonItemException.
 */
package app.http

import util.toJson

// Структура основанная на Map
class JsonMap(value: Any? = null) : JsonValue(JsonKind.MAP) {
    /**
     * A LinkedHashMap keeps insertion order, and putValue on an existing key replaces its value.
     */
    val values: MutableMap<String, JsonValue> = LinkedHashMap()

    fun getInt(key: String): Int? {
        val value = values[key]
        if (value != null) {
            when (value.type) {
                // Long.toInt keeps only the low 32 bits, so 4294967297 becomes 1.
                JsonKind.INTEGER -> return (value as LongValue).value.toInt()

                // Truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
                JsonKind.DOUBLE -> return (value as DoubleValue).value.toInt()

                // Only whole-number text converts: "42" gives 42, while "4.2" or "abc" give null.
                JsonKind.STRING -> return (value as JsonString).value.toIntOrNull()

                else -> {}
            }
        }
        return null
    }

    /**
     * Numbers are not turned into text; only STRING members are returned.
     */
    fun getString(key: String): String? {
        val value = values[key]
        if (value != null && value.type == JsonKind.STRING) {
            return (value as JsonString).value
        }

        return null
    }

    fun putValue(key: String, value: JsonValue) {
        values[key] = value
    }

    fun putInt(key: String, value: Int) {
        putValue(key, LongValue(value.toLong(), false))
    }

    fun putString(key: String, value: String) {
        putValue(key, JsonString(value))
    }

    /**
     * The message embeds the whole map serialised by toJson, so large maps produce long messages.
     */
    fun requireValue(key: String): JsonValue {
        return values[key] ?: throw JsonItemException(
            "Failed to query MapJSONItem for key \"$key\", " +
                "json: \"${toJson(this)}\"",
            null,
        )
    }

    fun requireInt(key: String): Int {
        return getInt(key) ?: throw JsonItemException.JsonItemErrorFactory.fromMapKeyError(this, key, JsonKind.INTEGER)
    }

    fun requireString(key: String): String {
        return getString(key) ?: throw JsonItemException.JsonItemErrorFactory.fromMapKeyError(this, key, JsonKind.STRING)
    }
}
