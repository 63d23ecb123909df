/*
 * Transforms the stored JSON with a ResponseTransform built from the constant 1 and the given
 * response.
 */
package payment2

import app.http.JsonValue
import app.util.transform
import transforms.ResponseTransform

class ResponseMapper(val json: JsonValue) : Function1<ApiResponse, Any?> {

    override fun invoke(response: ApiResponse): Any? {
        return json.transform(ResponseTransform(1, response))
    }
}
