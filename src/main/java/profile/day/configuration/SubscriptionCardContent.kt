/*
 * Shows the balance against the price, a buy button whose action depends on whether the balance
 * covers the price, and a rules text that toggles the caller's checkbox state. All values are
 * recomputed from currentValue and maxValue on each composition. rulesChecked is only read here
 * and is inverted through onRulesChange.
 */
package profile.day.configuration

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.velsavik.ui.BuyButton
import app.theme.AppThemes
import app.ui.compose.VerticalSpacer
import app.ui.html.rememberHtmlText
import mint.dating.R

@Composable
internal fun SubscriptionCardContent(
    currentValue: Int,
    maxValue: Int,
    enabled: Boolean,
    onBalanceClick: () -> Unit,
    onSubscribeClick: () -> Unit,
    onRulesChange: (Boolean) -> Unit,
    rulesChecked: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        // This is negative when the balance falls short: a balance of 30 against a price of 50
        // gives -20, a balance of 80 gives 30, and equal values give 0, which counts as enough.
        val lack = currentValue - maxValue
        BillSummary(
            balance = currentValue,
            price = maxValue,
            lack = lack,
        )
        VerticalSpacer(12)
        val notEnoughMoney = lack < 0
        // When the balance is short, the button carries the negative shortfall, for example -20,
        // instead of the price of 50.
        val price = if (notEnoughMoney) {
            lack
        } else {
            maxValue
        }
        BuyButton(
            enabled = enabled,
            orderPrice = price,
            modifier = Modifier.fillMaxWidth(),
            // Not enough money leads to the balance top-up, otherwise to the subscription
            onClick = {
                if (notEnoughMoney) {
                    onBalanceClick()
                } else {
                    onSubscribeClick()
                }
            },
        )
        VerticalSpacer(8)
        val htmlText = rememberHtmlText(
            stringResource(id = R.string.profile_day_configuration_subscribe),
        )
        ClickableText(
            text = htmlText,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = AppThemes.shapeMedium
                .current
                .text13
                .copy(
                    color = AppThemes.shapeSmall
                        .current
                        .secondaryText,
                    textAlign = TextAlign.Center,
                ),
            onClick = { offset ->
                if (htmlText.getStringAnnotations(offset, offset).isEmpty()) {
                    onRulesChange(!rulesChecked)
                }
            },
        )
    }
}
