/*
 * Reads binding.id from a JSON object into a BindingId. It throws JsonItemException when the
 * binding map or the id string is absent or has the wrong type.
 */
package payment2

import app.http.JsonItemException
import app.http.JsonKind
import app.http.JsonMap
import app.http.JsonString
import app.http.JsonValue

object BindingParser : Function1<JsonValue?, BindingId> {

    override fun invoke(json: JsonValue?): BindingId {
        // A null input fails here with a NullPointerException rather than a JsonItemException.
        val root = json!!.asMap()
        val bindingValue = root.values["binding"]
        val binding = (if (bindingValue != null && bindingValue.kind == JsonKind.MAP) (bindingValue as JsonMap).values else null)
            ?: throw JsonItemException.Factory.missingKey(root, "binding", JsonKind.MAP)
        // A missing id is reported against the root map, not against the nested binding map.
        val idValue = binding["id"]
            ?: throw JsonItemException.Factory.missingKey(root, "id", JsonKind.STRING)
        val id = (if (idValue.kind == JsonKind.STRING) idValue as JsonString else null)
            ?: throw JsonItemException.Factory.wrongType(idValue, JsonKind.STRING)
        return BindingId(bindingId = id.value)
    }
}
