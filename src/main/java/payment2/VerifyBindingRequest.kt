/*
 * Describes a binding verification call: path v1/verify_binding, a binding_id query parameter and
 * a JsonConverterFactory encoding.
 */
package payment2

import app.http.EmptyRequest
import app.http.Encoding
import app.http.JsonMap
import app.util.JsonConverterFactory

class VerifyBindingRequest(val bindingId: String) : EmptyRequest() {
    override fun path(): String = "v1/verify_binding"

    override fun query(): JsonMap {
        // A fresh query map is built from bindingId on each call.
        val jsonObject = JsonMap(null)
        jsonObject.putString("binding_id", bindingId)
        return jsonObject
    }

    override fun encoding(): Encoding {
        return JsonConverterFactory()
    }

    override fun method(): Int {
        return 2
    }
}
