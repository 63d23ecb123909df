/*
 * Validation request using JSON encoding and method code 2. Its query sends the order comment as
 * merchant_origin and a sheet built from the order.
 */
package payment2

import app.checkout.OrderDetails
import app.http.EmptyRequest
import app.http.Encoding
import app.http.JsonMap
import app.util.JsonConverterFactory

internal class ValidateRequest(val params: OrderDetails, val sheetBuilder: PaymentRequestBuilder) :
    EmptyRequest() {

    override fun path(): String {
        return "api/mobile/v1/validate"
    }

    override fun query(): JsonMap {
        // A fresh map is built on every query() call, so the sheet builder runs each time.
        val root = JsonMap(null)

        root.putString("merchant_origin", params.comment)
        root.putValue("sheet", sheetBuilder.buildPaymentRequest(params))

        return root
    }

    override fun encoding(): Encoding {
        return JsonConverterFactory()
    }

    override fun method(): Int {
        return 2
    }
}
