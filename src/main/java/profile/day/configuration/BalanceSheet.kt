/*
 * Places the subscription purchase content inside a padded card and passes every argument straight
 * through, renaming only the callbacks: onBalance becomes onBalanceClick, onSubscription becomes
 * onSubscribeClick and onRules becomes onRulesChange.
 */
package profile.day.configuration

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.velsavik.ui.VelsaVikCard

@Composable
fun showBalanceSheet(
    rulesChecked: Boolean,
    maxValue: Int,
    currentValue: Int,
    enabled: Boolean,
    onBalance: () -> Unit,
    onRules: (Boolean) -> Unit,
    onSubscription: () -> Unit,
) {
    VelsaVikCard(
        padding = PaddingValues(
            start = 16.dp,
            top = 12.dp,
            end = 16.dp,
            bottom = 8.dp,
        ),
        backgroundShape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
        ),
    ) {
        SubscriptionCardContent(
            currentValue = currentValue,
            maxValue = maxValue,
            enabled = enabled,
            onBalanceClick = onBalance,
            onSubscribeClick = onSubscription,
            onRulesChange = onRules,
            rulesChecked = rulesChecked,
        )
    }
}
