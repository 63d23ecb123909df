/*
 * Callback that stores each entry's uri string into the shared target map under its key. A
 * repeated key overwrites the earlier entry, and a non-map value or a null key or uri throws.
 */
package payment2

import app.http.JsonKind
import app.http.JsonMap
import app.http.JsonValue

internal class UriMapCollector(
    private val target: LinkedHashMap<String, String>
) : Function2<JsonValue?, String?, Unit> {

    override fun invoke(value: JsonValue?, key: String?) {
        val item = (if (value!!.kind == JsonKind.MAP) value as JsonMap else null)!!
        val url = item.getString("uri")
        target[key!!] = url!!
    }
}
