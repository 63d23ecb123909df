/*
 * Checks JSON text from the JsonMap, JsonArray and JsonString types, and JsonMap.toSerializable.
 */
package app.util

import app.http.JsonArray
import app.http.JsonBoolean
import app.http.JsonKind
import app.http.JsonMap
import app.http.JsonString
import app.http.TypedValue2
import org.junit.Assert.assertEquals
import org.junit.Test

class JsonValueExtensionsTest {

    @Test
    fun jsonTextKeepsKeyOrderAndEscapesStrings() {
        val map = JsonMap()
        map.putString("b", "say \"hi\"\n")
        map.putInt("a", 3)
        map.putValue("list", JsonArray(arrayListOf(JsonBoolean(true), TypedValue2(JsonKind.NULL))))
        // Keys keep insertion order (b, a, list), quotes and newlines are escaped, entries are
        // joined with ", " and keys with ": ", and a NULL-kind value is written as null.
        assertEquals("{\"b\": \"say \\\"hi\\\"\\n\", \"a\": 3, \"list\": [true, null]}", map.toJsonString())
        // toSerializable drops the NULL-kind entry, so only "s" is left in the LinkedHashMap.
        assertEquals(linkedMapOf("s" to "x"), JsonMap().apply { putString("s", "x"); putValue("n", TypedValue2(JsonKind.NULL)) }.toSerializable())
        assertEquals("\"x\"", JsonString("x").toJsonString())
    }
}
