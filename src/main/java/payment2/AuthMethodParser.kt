package payment2

import app.http.JsonKind
import app.http.JsonString
import app.http.JsonValue
import java.util.Locale

/**
 * Converts JSON string with auth method name into corresponding [AuthMethod] value.
 * Other values are converted to null.
 */
internal object AuthMethodParser : Function1<JsonValue, AuthMethod?> {
    override fun invoke(item: JsonValue): AuthMethod? {
        // Non-string input throws NullPointerException here instead of returning null.
        val string = (if (item.kind == JsonKind.STRING) item as JsonString else null)!!
        // Matching ignores case; any other name gives null.
        return when (string.value.uppercase(Locale.getDefault())) {
            "PAN_ONLY" -> AuthMethod.PAN_ONLY
            "CLOUD_TOKEN" -> AuthMethod.CLOUD_TOKEN
            else -> null
        }
    }
}
