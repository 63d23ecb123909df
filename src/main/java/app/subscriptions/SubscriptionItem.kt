/*
 * Turns one Subscription into display strings and hands them, with a background colour, to
 * SurfaceContent. A trial with a non-empty trial period takes one branch. That branch shows a
 * "free" title, the trial length in days, and the price that applies after the trial. Every other
 * plan takes the second branch, which shows the price, a duration or a times-per-period phrase,
 * and an optional saving. On large font scale the card's font scale is reset to 1.
 */
package app.subscriptions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import app.links.formatDaysTotal
import app.links.formatDecimalPlain
import app.links.formatPeriod
import app.theme.AppThemes
import app.vip2.replaceCurrencySymbols
import mint.dating.R
import org.joda.time.DateTime
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import ru.dalmenix.search2.data.Subscription

@Composable
fun SubscriptionItem(
    subscription: Subscription,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    highlighted: Boolean
) {
    val isTablet = AppThemes.isLargeFontScale()
    val context = LocalContext.current
    val currency = subscription.currency.replaceCurrencySymbols()

    // Each of these vals is assigned exactly once in whichever branch runs, which Kotlin's
    // definite-assignment rule enforces.
    val price: String
    val duration: String
    val eco: String?
    val ecoCurrency: String?
    val specialText = subscription.special.specialText()
    val trialPeriod = subscription.trialPeriod

    val data: SubscriptionUiModel
    // The trial branch is taken only when the plan is marked Trial, has a trial period, and that
    // period measured from now is longer than zero milliseconds; a zero-length period falls
    // through to the regular layout.
    if (subscription.special == Subscription.Special.Trial && trialPeriod != null && trialPeriod.toDurationFrom(DateTime()).millis != 0L) {
        require(subscription.trialPeriod != null)

        // Rounds to two places half-up, then strips trailing zeros and prints without exponent:
        // 199.50 becomes "199.5", 299.999 becomes 300.00 and then "300"; any value rounding to
        // zero is rebuilt as a scale-0 zero so it prints "0".
        val stringPriceAmount = subscription.price
            .setScale(2, RoundingMode.HALF_UP)
            .let { if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros() }
            .toPlainString()
        val subTitle = stringResource(id = R.string.vip_status_purchase_free)
        duration = subscription.trialPeriod.formatDaysTotal(context)
        price = stringResource(
            R.string.vip_status_purchase_after_free,
            *arrayOf(
                stringPriceAmount,
                currency,
                subscription.period.formatPeriod(context)
            )
        )

        eco = null
        ecoCurrency = null
        // In the trial layout the fields are reused: priceText carries the free-trial title,
        // ecoText carries the after-trial price sentence, and discountText stays null.
        data = SubscriptionUiModel(
            priceText = subTitle,
            duration = duration,
            ecoText = price,
            discountText = ecoCurrency,
            specialText = specialText
        )
    } else {
        price = "${subscription.price.formatDecimalPlain(
            scale = 0
        )} $currency"
        // Without timesPerPeriod the duration is the period's total in days; with it, a plural
        // "times" phrase is joined to the period text, which is formatted without the year number
        // and with the alternate week form.
        duration = if (subscription.timesPerPeriod == null) {
            subscription.period.formatDaysTotal(
                context
            )
        } else {
            // timesPerPeriod is passed twice: once to pick the plural form and once as the number
            // inserted into it.
            val times = context.resources.getQuantityString(
                R.plurals.clouds_subscribe_adapter_times_per_period,

                subscription.timesPerPeriod,

                subscription.timesPerPeriod
            )
            stringResource(
                R.string.clouds_subscribe_adapter_duration_in_times,
                *arrayOf(
                    times,
                    subscription.period.formatPeriod(
                        context = context,
                        outputYearNumber = false,
                        altWeek = true
                    )
                )
            )
        }
        eco = subscription.eco
            ?.let { amount -> stringResource(R.string.vip_status_purchase_eco, "${amount.formatDecimalPlain(0)} $currency") }
        // The crossed-out figure is price plus saving, e.g. price 500 and eco 200 give "700"; when
        // eco is null both this and the saving text are null.
        ecoCurrency = subscription.eco
            ?.let { eco -> subscription.price.add(eco).formatDecimalPlain(0) }
        data = SubscriptionUiModel(
            priceText = price,
            duration = duration,
            ecoText = eco,
            discountText = ecoCurrency,
            specialText = specialText
        )
    }

    // Форма и цвет фона плашки
    val shape = AppThemes.shapeLarge.current.card
    // An exhaustive when over the nullable enum: a new Special constant will not compile until it
    // is given a colour here.
    val bgColor = when (subscription.special) {
        null -> AppThemes.shapeSmall.current.surface
        Subscription.Special.Trial, Subscription.Special.Popular -> AppThemes.shapeSmall.current.accent
        Subscription.Special.Profit, Subscription.Special.Optimal -> AppThemes.shapeSmall.current.accentSecondary
    }

    // On large font scale the card keeps the screen density but forces font scale to 1, so the
    // user's enlarged text setting does not grow the card's text; otherwise the current density
    // passes through unchanged.
    CompositionLocalProvider(
        LocalDensity provides if (isTablet) {
            Density(
                density = LocalDensity.current.density,
                fontScale = 1f
            )
        } else {
            LocalDensity.current
        }
    ) {
        SurfaceContent(
            shape = shape,
            selected = selected,
            onClick = onClick,
            data = data,
            isTablet = isTablet,
            bgColor = bgColor,
            highlighted = highlighted
        )
    }
}

/**
 * Maps each Special tag to its badge label, and no tag to null; it must be composable because it
 * reads string resources.
 */
@Composable
fun Subscription.Special?.specialText() = when (this) {
    null -> null
    Subscription.Special.Trial -> {
        stringResource(id = R.string.vip_status_purchase_special_new_users)
    }

    Subscription.Special.Popular -> {
        stringResource(id = R.string.vip_status_purchase_special_popular)
    }

    Subscription.Special.Profit -> {
        stringResource(
            id = R.string.vip_status_purchase_special_profit
        )
    }

    Subscription.Special.Optimal -> {
        stringResource(
            id = R.string.vip_status_purchase_special_optimal
        )
    }
}
