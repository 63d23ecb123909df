/*
 * Builds the JSON body for a payment request from one payment item, a currency, a country and a
 * list of gateway configurations, adding merchant data from OrderDetails. buildPaymentRequest
 * fills a single map in a fixed order: country and currency codes, merchant, the order with its
 * total and optional items, one entry per payment method, and a version number. Each enum is
 * turned into a string by an exhaustive when, so a new enum constant will not compile until it is
 * given a string here.
 */
package payment2

import app.checkout.OrderDetails
import app.http.JsonArray
import app.http.JsonMap
import app.http.JsonString
import app.http.JsonValue
import app.util.MapExtensions

class PaymentRequestBuilder (
    private val order: PaymentItem,
    private val currencyCode: Currency2,
    private val environment: CountryCode,
    private val paymentMethods: ArrayList<GooglePayConfig>,
){
    fun buildPaymentRequest(orderDetails: OrderDetails): JsonMap = JsonMap().apply {
        // environment is a CountryCode, and each constant maps to its two-letter code, e.g.
        // CountryCode.Russia writes "RU".
        putString("country_code", when(environment) {
            CountryCode.Russia -> "RU"
            CountryCode.US -> "US"
        })
        // Each Currency2 constant maps to the ISO 4217 code of the same spelling, e.g.
        // Currency2.KZT writes "KZT".
        putString("currency_code", when(currencyCode) {
            Currency2.AED -> "AED"
            Currency2.AMD -> "AMD"
            Currency2.AUD -> "AUD"
            Currency2.AZN -> "AZN"
            Currency2.BGN -> "BGN"
            Currency2.BRL -> "BRL"
            Currency2.BYN -> "BYN"
            Currency2.CAD -> "CAD"
            Currency2.CHF -> "CHF"
            Currency2.CNY -> "CNY"
            Currency2.CZK -> "CZK"
            Currency2.EUR -> "EUR"
            Currency2.GBP -> "GBP"
            Currency2.GEL -> "GEL"
            Currency2.HKD -> "HKD"
            Currency2.INR -> "INR"
            Currency2.KGS -> "KGS"
            Currency2.KZT -> "KZT"
            Currency2.PLN -> "PLN"
            Currency2.RON -> "RON"
            Currency2.RUB -> "RUB"
            Currency2.SEK -> "SEK"
            Currency2.TRY -> "TRY"
            Currency2.UAH -> "UAH"
            Currency2.USD -> "USD"
            Currency2.UZS -> "UZS"
            Currency2.ZAR -> "ZAR"
        })
        putValue("merchant", JsonMap().apply {
            putString("id", orderDetails.merchantId)
            // The merchant name is taken from orderDetails.comment, not from a separate name
            // field.
            putString("name", orderDetails.comment)
        })
        // The items array is only sent when the order has at least one item
        val items = if ((order.items?.size ?: 0) > 0) {
            val itemList = ArrayList<JsonValue>()
            for (item in order.items.orEmpty()) {
                itemList.add(
                    JsonMap().apply {
                        putString("label", item.label)
                        putString("amount", item.amount)
                        // Items without a method get no type key; Shipment is sent as SHIPPING and
                        // Promo as PROMOCODE.
                        item.method?.let {
                            putString(
                                "type",
                                when (it) {
                                    PaymentItemMethod.Pickup -> "PICKUP"
                                    PaymentItemMethod.Shipment -> "SHIPPING"
                                    PaymentItemMethod.Discount -> "DISCOUNT"
                                    PaymentItemMethod.Promo -> "PROMOCODE"
                                }
                            )
                        }
                        // details is a count with an optional label; e.g. a count of "2" with no
                        // label yields {"count":"2"}, and null details leave quantity out
                        // entirely.
                        val quantity = item.details?.let {
                            JsonMap().apply {
                                putString("count", it.first)
                                it.second?.let { quantityLabel -> putString("label", quantityLabel) }
                            }
                        }
                        if (quantity != null) {
                            MapExtensions.put(map, "quantity", quantity)
                        }
                    }
                )
            }
            JsonArray(itemList)
        } else {
            null
        }
        putValue("order", JsonMap().apply {
            putString("id", order.id)
            putValue("total", JsonMap().apply {
                // With no amount the total object is still sent, just empty; without a currency it
                // holds the amount alone.
                order.amount?.let { amount ->
                    putString("amount", amount.value)
                    amount.currency?.let { putString("label", it) }
                }
            })
            if (items != null) {
                MapExtensions.put(map, "items", items)
            }
        })

        // One object per configured method, in list order; an empty list still writes an empty
        // payment_methods array.
        val methods = ArrayList<JsonValue>()
        for (paymentMethod in paymentMethods) {
            methods.add(
                JsonMap().apply {
                    val authMethods = ArrayList<JsonValue>()
                    // CardNetwork values from allowedCardNetworks, such as PanOnly as PAN_ONLY,
                    // are written under allowed_auth_methods; the two lists cross over between
                    // source and key.
                    for (authMethod in paymentMethod.allowedCardNetworks) {
                        authMethods.add(
                            when(authMethod) {
                                CardNetwork.PanOnly -> JsonString("PAN_ONLY")
                                CardNetwork.CloudToken -> JsonString("CLOUD_TOKEN")
                            }
                        )
                    }
                    putValue("allowed_auth_methods", JsonArray(authMethods))
                    // Every method is sent with type CARD.
                    putString("type", "CARD")
                    putString("gateway", paymentMethod.gateway)
                    val cardNetworks = ArrayList<JsonValue>()
                    // CardAuthMethod values from allowedAuthMethods go under
                    // allowed_card_networks, each spelled as its constant name.
                    for (cardNetwork in paymentMethod.allowedAuthMethods) {
                        cardNetworks.add(
                            when(cardNetwork) {
                                CardAuthMethod.AMEX -> JsonString("AMEX")
                                CardAuthMethod.DISCOVER -> JsonString("DISCOVER")
                                CardAuthMethod.JCB -> JsonString("JCB")
                                CardAuthMethod.MASTERCARD -> JsonString("MASTERCARD")
                                CardAuthMethod.VISA -> JsonString("VISA")
                                CardAuthMethod.MIR -> JsonString("MIR")
                                CardAuthMethod.UNIONPAY -> JsonString("UNIONPAY")
                                CardAuthMethod.UZCARD -> JsonString("UZCARD")
                                CardAuthMethod.MAESTRO -> JsonString("MAESTRO")
                                CardAuthMethod.VISAELECTRON -> JsonString("VISAELECTRON")
                            }
                        )
                    }
                    putValue("allowed_card_networks", JsonArray(cardNetworks))
                    putString("gateway_merchant_id", paymentMethod.gatewayMerchantId)
                }
            )
        }
        putValue("payment_methods", JsonArray(methods))
        putInt(2, "version")
    }
}
