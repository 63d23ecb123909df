/*
 * Builds a CardInfo from a JSON object by reading its fields one after another with the map's
 * require helpers. Auth method names pass through AuthMethodParser, and card art pictures go into
 * a UriMapHolder in the order MapExtensions.forEach visits them.
 */
package payment2

import app.http.JsonArray
import app.http.JsonItemException
import app.http.JsonKind
import app.http.JsonMap
import app.http.JsonString
import app.http.JsonValue
import app.util.MapExtensions

/**
 * Converts JSON response to instance of [CardInfo].
 */
object CardParser2 : Function1<JsonValue, CardInfo> {
    override fun invoke(decodedJson: JsonValue): CardInfo {
        return decodedJson.asMap().run {
            val id = requireString("id")
            val uid = requireInt("uid")
            val last4 = requireString("last4")
            // The !! throws NullPointerException when Icon2.parse returns null for the
            // card_network text.
            val cardNetwork = Icon2.parse(requireString("card_network"))!!
            // card_art must be present, but its pictures entry may be absent, which leaves
            // picturesMap null and gives the card an empty UriMapHolder.
            val picturesMap: JsonMap? = requireValue("card_art").asMap().fields["pictures"]?.asMap()
            val pictures = picturesMap
                ?.let { map ->
                    val uris = LinkedHashMap<String, String>()
                    // Each picture value is cast to JsonString, so a non-string value throws
                    // ClassCastException.
                    MapExtensions.forEach(map.fields) { entry -> uris[entry.key] = (entry.value as JsonString).value }
                    UriMapHolder(uris)
                } ?: UriMapHolder(LinkedHashMap())
            val issuerBank = requireString("issuer_bank")
            val authMethodsValue = requireValue("allowed_auth_methods")
            val authMethodsArray =
                if (authMethodsValue.kind == JsonKind.ARRAY) authMethodsValue as JsonArray else null
            // Built up front, thrown only when the value is not an array.
            val kindError = JsonItemException.unexpectedKind(authMethodsValue, JsonKind.ARRAY)
            if (authMethodsArray == null) throw kindError
            val allowedAuthMethods = authMethodsArray.items
                .mapNotNullTo(ArrayList()) { AuthMethodParser.invoke(it) }
            val bin = requireString("bin")
            CardInfo(
                id,
                allowedAuthMethods,
                issuerBank,
                uid,
                cardNetwork,
                last4,
                pictures,
                bin
            )
        }
    }
}
