/*
 * Models one purchasable subscription offer and turns its period, price, currency and optional
 * trial, saving and badge into display text and price comparisons. getUiStruct is the main entry
 * point. It picks a free-trial layout when the offer is a Trial with a non-zero trial length,
 * otherwise a paid layout, and returns either one as a UiStruc. getSpecial supplies the badge
 * colors and label from Android resources. perWeekPrice, byWeekPrice and percentOffWeek scale
 * prices to a 7-day basis, so offers of different lengths can be compared against one reference
 * weekly price.
 */
package ru.dalmenix.search2.data

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.links.formatDaysTotal
import app.links.formatDecimalPlain
import app.links.formatIntegerGrouped
import app.links.formatPeriod
import app.links.toTotalDays
import app.vip2.replaceCurrencySymbols
import java.io.Serializable
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import mint.dating.R
import org.joda.time.DateTime
import org.joda.time.Period

/**
 * Being a data class, equals and hashCode include the mutable isSelected flag, so toggling
 * selection changes equality. Serializable lets the whole offer be passed as one value.
 */
data class Subscription(
    val id: String,
    var isSelected: Boolean = false,
    val period: Period,
    val price: BigDecimal,
    val currency: String,
    val trialPeriod: Period?,
    val eco: BigDecimal?,
    val special: Special?,
    val timesPerPeriod: Int?,
) : Serializable {
    /**
     * toInt drops the fraction before grouping, so a price of 299.99 is shown as 299.
     */
    val priceString: String
        get() = "${price.toInt().formatIntegerGrouped()} ${currency.replaceCurrencySymbols()}"

    val perWeekPrice: Int
        get() {
            // A zero price, or a period that toTotalDays reports as zero or negative days, yields
            // 0 instead of dividing.
            if (price == BigDecimal.ZERO) return 0
            val days = period.toTotalDays()
            if (days <= 0) return 0

            // For example, a price of 299 over a period of 30 days gives 299 / 30 * 7 = 69.77,
            // which truncates to 69.
            val pricePerWeek = price.toFloat() / days * 7

            return pricePerWeek.toInt()
        }

    // Badge colors and label for the subscription's special offer.
    private fun getSpecial(context: Context): Triple<Int, Int, String> {
        // A null special gives white on white with an empty label, so no badge shows. Each enum
        // case pairs a green or coral color set with its own string resource.
        return when (special) {
            null -> {
                val backgroundColor = Color.White.toArgb()
                val textColor = Color.White.toArgb()
                return Triple(backgroundColor, textColor, "")
            }
            Special.Profit -> {
                val backgroundColor = context.getColor(R.color.vip_big_sale_primary_green)
                val textColor = context.getColor(R.color.vip_big_sale_secondary_green)
                val text = context.getString(R.string.vip_status_purchase_special_new_users)
                Triple(
                    backgroundColor,
                    textColor,
                    text,
                )
            }
            Special.Trial -> {
                val backgroundColor = context.getColor(R.color.vip_big_sale_primary_coral)
                val textColor = context.getColor(R.color.vip_big_sale_secondary_coral)
                val text = context.getString(R.string.vip_status_purchase_special_profit)
                Triple(
                    backgroundColor,
                    textColor,
                    text,
                )
            }
            Special.Optimal -> {
                val backgroundColor = context.getColor(R.color.vip_big_sale_primary_green)
                val textColor = context.getColor(R.color.vip_big_sale_secondary_green)
                val text = context.getString(R.string.vip_status_purchase_special_popular)
                Triple(
                    backgroundColor,
                    textColor,
                    text,
                )
            }
            Special.Popular -> {
                val backgroundColor = context.getColor(R.color.vip_big_sale_primary_coral)
                val textColor = context.getColor(R.color.vip_big_sale_secondary_coral)
                val text = context.getString(R.string.vip_status_purchase_special_optimal)
                Triple(
                    backgroundColor,
                    textColor,
                    text,
                )
            }
        }
    }

    fun getUiStruct(
        context: Context,
        asDays: Boolean,
    ): UiStruc {
        // Free trial: show the trial duration and the price charged after it.
        if (special == Special.Trial && trialPeriod != null && trialPeriod.toDurationFrom(DateTime()).millis != 0L) {
            require(trialPeriod != null)
            val priceText = context.getString(R.string.vip_status_purchase_free)
            val durationText = if (asDays) {
                trialPeriod.formatDaysTotal(context)
            } else {
                trialPeriod.formatPeriod(context)
            }
            // Rounds half-up to 2 places and then strips trailing zeros, so 4.995 becomes 5. Zero
            // is rebuilt as an unscaled 0, which gives it scale 0 directly.
            val price = price
                .setScale(2, RoundingMode.HALF_UP)
                .let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros() }
            // The after-trial line uses the unrounded stored price and formats the billing period
            // without a year number.
            val discountText = context.getString(
                R.string.vip_status_purchase_after_free,
                this.price.toPlainString(),
                currency,
                period.formatPeriod(context, outputYearNumber = false),
            )
            return UiStruc(
                priceText,
                durationText,
                price,
                discountText,
                discountText = "",
                specialText = "",
                specialTextColor = Color.White,
                specialBackgroundColor = Color.White,
            )
        } else {
            val priceText = "${price.formatDecimalPlain(scale = 2)} $currency"
            val durationText = if (timesPerPeriod == null) {
                if (asDays) {
                    period.formatDaysTotal(context)
                } else {
                    period.formatPeriod(context)
                }
            } else {
                // When a billing count is given, the duration reads as a pluralised count per
                // period instead of the plain period length.
                val times = context.resources.getQuantityString(
                    R.plurals.clouds_subscribe_adapter_times_per_period,
                    timesPerPeriod,
                    timesPerPeriod,
                )
                val period = period.formatPeriod(context, false, true)
                context.getString(R.string.clouds_subscribe_adapter_duration_in_times, times, period)
            }

            val ecoText = eco?.let {
                val value = it.formatDecimalPlain(scale = 0)
                context.getString(R.string.vip_status_purchase_eco, "$value $currency")
            } ?: ""
            // The pre-saving amount is the price plus the saving, so a price of 499 with an eco of
            // 200 shows 699. Both texts stay empty when eco is null.
            val discount = eco?.let {
                price.plus(it).formatDecimalPlain(scale = 2)
            } ?: ""

            val priceWithoutDiscount = BigDecimal(0)
            val backgroundColor = getSpecial(context).first
            val textColor = getSpecial(context).second
            val specialText = getSpecial(context).third
            return UiStruc(
                priceText,
                durationText,
                priceWithoutDiscount,
                ecoText,
                discount,
                specialText,
                Color(backgroundColor),
                Color(textColor),
            )
        }
    }

    /**
     * Scales a weekly price up to this period's length. For example, 100 per week over 30 days
     * gives 30 * 100 / 7 = 428.57, which truncates to 428.
     */
    fun byWeekPrice(weekPrice: BigDecimal): Int {
        if (weekPrice == BigDecimal.ZERO) return 0
        val days = period.toTotalDays()
        return (days * weekPrice.toFloat() / 7).toInt()
    }

    /**
     * Compares this offer's truncated weekly price with a reference weekly price. For example, 69
     * against 100 gives (1 - 0.69) * 100 = 31. The result is negative when this offer costs more
     * per week.
     */
    fun percentOffWeek(weekPrice: BigDecimal): Int {
        if (weekPrice == BigDecimal.ZERO) return 0
        val weekPriceValue = perWeekPrice
        if (weekPriceValue <= 0) return 0
        val calc = weekPriceValue / weekPrice.toFloat()
        return ((1 - calc).times(100)).toInt()
    }

    /**
     * Holds display-ready values for one offer. The text fields are empty strings when they do not
     * apply.
     */
    data class UiStruc(
        val priceText: String,
        val duration: String,
        val price: BigDecimal,
        val ecoText: String,
        val discountText: String,
        val specialText: String,
        val specialTextColor: Color,
        val specialBackgroundColor: Color,
    )

    /**
     * Selects the badge shown by getSpecial. Only Trial also switches getUiStruct to the
     * free-trial layout.
     */
    enum class Special {
        Trial, Popular, Optimal, Profit
    }
}
