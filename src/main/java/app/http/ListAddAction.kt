/*
 * A callback that appends each key and item to a list as one JSON member string.
 */
package app.http

import app.util.toJsonString

class ListAddAction(
    private val list: java.util.ArrayList<String>,
) : (JsonValue, String) -> Unit {

    override fun invoke(
        item: JsonValue,
        key: String,
    ) {
        list.add(
            buildString {
                // Key a with an item whose JSON text is 1 appends "a": 1.
                append('"')
                append(key)
                append("\": ")
                append(item.toJsonString())
            },
        )
    }
}
