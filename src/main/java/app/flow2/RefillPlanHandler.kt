/*
 * Acts as one callback whose behavior is fixed by kind. Kind 0 stores a Boolean into a
 * MutableState. Any other kind opens card payment for a chosen refill plan on a
 * CloudsRefillPlansFragment, with the price formatted for the first configured locale.
 */
package app.flow2

import androidx.compose.runtime.MutableState
import mint.dating.R
import app.billing.cards.CloudsCardUiConfig
import app.billing.cards.PurchaseTarget
import billing2.CloudsRefillPlansFragment
import ru.dalmenix.search2.common.PlanData
import java.text.NumberFormat

internal class RefillPlanHandler(
    private val kind: Int,
    private val target: Any,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> (target as MutableState<Boolean>).value = value as Boolean
            else -> {
                val planData = value as PlanData
                val target = target as CloudsRefillPlansFragment
                // The flag is set before navigating, so a repeat selection such as a double tap
                // returns early until resumePending is false again.
                if (target.resumePending) return
                target.resumePending = true
                val locale = target.resources.configuration.locales[0]
                // RUB in any letter case picks the rub amount, the ruble sign and no hint; other
                // currencies use price, the uppercased currency code and a hint.
                val russiaPlan = planData.currency.equals("RUB", ignoreCase = true)
                val amountValue = if (russiaPlan) planData.rub else planData.price
                val formattedAmount = NumberFormat.getNumberInstance(locale).apply {
                    // Whole amounts drop their decimals and others keep two: with an English
                    // locale, 99.0 gives "99" and 99.5 gives "99.50".
                    minimumFractionDigits = if (amountValue % 1.0 == 0.0) 0 else 2
                    maximumFractionDigits = 2
                }.format(amountValue)
                // The purchase counts coins plus bonus, while the title and button text show coins
                // alone.
                target.transitionManager.openCloudsPayment(
                    activity = target.requireActivity(),
                    target = PurchaseTarget.Coins(
                        planIndex = planData.index,
                        coinsAmount = planData.coins + planData.bonus,
                        source = target.requireActivity().intent.getStringExtra("refill_analytics_source"),
                        session = target.requireActivity().intent.getStringExtra("refill_analytics_session"),
                    ),
                    uiConfig = CloudsCardUiConfig(
                        title = target.resources.getQuantityString(
                            R.plurals.billing_refill_card_payment_title,
                            planData.coins,
                            planData.coins,
                        ),
                        ctaLabel = target.getString(R.string.billing_refill_card_form_buy, planData.coins),
                        amount = formattedAmount,
                        currency = if (russiaPlan) "\u20BD" else planData.currency.uppercase(locale),
                        hint = if (russiaPlan) null else target.getString(R.string.balance_refill_card_plans_no_russia),
                    ),
                )
            }
        }
    }
}
