/*
 * A callback that stores each item's Serializable form in a map under its key. Items that convert
 * to null are skipped, and a repeated key replaces the earlier value.
 */
package app.http

import app.util.toSerializable

class MapPutAction(
    private val map: LinkedHashMap<String, java.io.Serializable>,
) : (JsonValue, String) -> Unit {

    override fun invoke(
        item: JsonValue,
        key: String,
    ) {
        val value: Any? = item.toSerializable()
        if (value != null) {
            // A non-null value that is not Serializable makes this cast throw ClassCastException.
            map.put(key, value as java.io.Serializable)
        }
    }
}
