/*
 * Works like ResponseMapper but applies a ResponseTransformAlt, built from 1 and the response, to
 * the stored JSON.
 */
package payment2

import app.http.JsonValue
import app.util.transform
import transforms.ResponseTransformAlt

class ThreeDsResponseMapper(val json: JsonValue) : Function1<ApiResponse, Any?> {

    override fun invoke(response: ApiResponse): Any? {
        return json.transform(ResponseTransformAlt(1, response))
    }
}
