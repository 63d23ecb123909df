/*
 * Wraps the plan list in a full-width surface with rounded bottom corners and elevation, then
 * passes everything to SubscribeRateContent. If the caller omits highlighted, the default is
 * computed by first checking that an AppFlavor is registered, and throwing IllegalStateException
 * when none is. When the check passes, highlighted is true.
 */
package app.subscriptions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.flavor.AppFlavor
import subscribe.plans.CloudsTopSubscribePlansState
import app.theme.AppThemes
import ru.dalmenix.search2.data.Subscription

@Composable
fun SubscriptionList(
    cityGenderRate: CloudsTopSubscribePlansState.CityGenderRate?,
    selectedId: Int?,
    subscriptions: List<Subscription>,
    modifier: Modifier,
    // Значение по умолчанию требует зарегистрированного AppFlavor
    highlighted: Boolean = run {
        // Runs only when highlighted is not supplied; a caller passing it explicitly skips this
        // check entirely.
        check(AppFlavor.current != null) {
            "AppFlavor не зарегистрирован: вызовите AppFlavor.register() при старте приложения"
        }
        true
    }
) {
    val isTablet = AppThemes.isLargeFontScale()
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = AppThemes.shapeSmall.current.surface,
        shape = RoundedCornerShape(
            bottomStart = 24.dp,
            bottomEnd = 24.dp
        ),
        elevation = 4.dp
    ) {
        SubscribeRateContent(
            highlighted = highlighted,
            isTablet = isTablet,
            cityGenderRate = cityGenderRate,
            subscriptions = subscriptions,
            selectedId = selectedId
        )
    }
}
