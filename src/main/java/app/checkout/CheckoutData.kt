/*
 * Holds an order, currency, country and accepted payment methods, and toRequest converts them into
 * a payment2.PaymentRequestBuilder. It reads only constructor values, so each call builds fresh
 * lists. Each local enum is mapped to its payment2 counterpart by an exhaustive when, so a new
 * enum constant will not compile until it is given a mapping.
 */
package app.checkout

import pricing.Price

class CheckoutData(
    payments: List<PaymentMethod>,
    country: Country,
    currency: Currency,
    order: Order
) {

    val order = order

    val currency = currency

    val country = country

    val payments = payments

    /**
     * Order items become summary lines, and a null order.items becomes an empty ArrayList rather
     * than null. Each item's Money becomes a Price holding the integer amount as text, so
     * Money(1500, "USD") gives Price("1500", "USD"). A null amount stays null.
     */
    fun toRequest(): payment2.PaymentRequestBuilder = payment2.PaymentRequestBuilder(
        data = payment2.PaymentItem(
            sessionId = order.sessionId,
            amount = payment2.Amount(
                value = order.amount,
                label = order.description
            ),
            summaryItems = order.items?.map { item ->
                payment2.PaymentSummary(
                    label = item.code,
                    displayName = item.name,
                    type = when (item.type) {
                        // A missing adjustment type is passed through as null rather than given a
                        // default.
                        null -> null
                        AdjustmentType.Pickup -> payment2.ItemType.Pickup
                        AdjustmentType.Shipping -> payment2.ItemType.Shipping
                        AdjustmentType.Discount -> payment2.ItemType.Discount
                        AdjustmentType.Promocode -> payment2.ItemType.Promocode
                    },
                    amount = item.amount?.let { amount ->
                        Price(amount.amount.toString(), amount.currency)
                    }
                )
            }?.toMutableList() ?: ArrayList<payment2.PaymentSummary>()
        ),
        currency = currency.apiValue,
        country = country.apiValue,
        payments = payments.map { payment ->
            payment2.GooglePayConfig(
                authMethods = payment.tokens.map { token ->
                    when (token) {
                        // Each token type maps to one auth method, and the list keeps its order
                        // and any duplicates.
                        TokenType.PanOnly -> payment2.AuthMethod.PAN_ONLY
                        TokenType.CloudToken -> payment2.AuthMethod.CLOUD_TOKEN
                    }
                }.toMutableList(),
                gateway = payment.id,
                brands = payment.brands.map { brand ->
                    when (brand) {
                        // Each card brand maps one to one onto a network, and the method's own
                        // order is kept.
                        CardBrand.AmEx -> payment2.CardNetwork.amex
                        CardBrand.Discover -> payment2.CardNetwork.discover
                        CardBrand.JCB -> payment2.CardNetwork.jcb
                        CardBrand.MasterCard -> payment2.CardNetwork.masterCard
                        CardBrand.Visa -> payment2.CardNetwork.visa
                        CardBrand.MIR -> payment2.CardNetwork.mir
                        CardBrand.UnionPay -> payment2.CardNetwork.unionPay
                        CardBrand.UzCard -> payment2.CardNetwork.uzCard
                        CardBrand.Maestro -> payment2.CardNetwork.maestro
                        CardBrand.VisaElectron -> payment2.CardNetwork.visaElectron
                    }
                }.toMutableList(),
                merchantName = payment.name
            )
        }.toMutableList()
    )

}
