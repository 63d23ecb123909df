package ru.dalmenix.search

import com.android.billingclient.api.ProductDetails
import org.joda.time.Period
import java.math.BigDecimal

// Price and period of a store product as the VIP screens show them. A subscription is read from
// its first offer: the free phase (price 0) is the trial, the last phase the paid renewal.

private fun ProductDetails.pricingPhases(): List<ProductDetails.PricingPhase> =
    subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList.orEmpty()

private fun ProductDetails.paidPhase(): ProductDetails.PricingPhase? =
    pricingPhases().lastOrNull { it.priceAmountMicros > 0 }

private fun parsePeriodOrNull(iso: String?): Period? =
    iso?.takeIf { it.isNotEmpty() }?.let { runCatching { Period.parse(it) }.getOrNull() }

/** Length of one paid billing period; null for a one-time product or an unreadable period. */
fun ProductDetails.getSubscriptionPeriodInPeriodOrNull(): Period? =
    parsePeriodOrNull(paidPhase()?.billingPeriod)

/** Length of the free trial; null when the offer has none. */
fun ProductDetails.getFreeTrialPeriodInPeriodOrNull(): Period? =
    parsePeriodOrNull(pricingPhases().firstOrNull { it.priceAmountMicros == 0L }?.billingPeriod)

/** Price of one paid period (or of a one-time product) in currency units; zero when unknown. */
fun ProductDetails.getPriceAmountDecimal(): BigDecimal {
    val micros = paidPhase()?.priceAmountMicros
        ?: oneTimePurchaseOfferDetails?.priceAmountMicros
        ?: 0L
    return BigDecimal.valueOf(micros, 6).stripTrailingZeros()
}

/** ISO 4217 code of the price's currency; empty when the store gave no price. */
fun ProductDetails.getPriceCurrencyCode(): String =
    paidPhase()?.priceCurrencyCode
        ?: oneTimePurchaseOfferDetails?.priceCurrencyCode
        ?: ""
