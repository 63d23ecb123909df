package subscriptionui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings2.showBodyText
import app.settings2.showPositionText
import app.ui.compose.VerticalSpacer
import mint.dating.R
import ru.dalmenix.search2.data.Subscription
import subscribe.plans.CloudsTopSubscribePlansState

/**
 * Head of the top subscription's plans: the owner's place in the search of their city, what the
 * top gives and, once plans are on sale, that they renew themselves. The place is [searchRate]
 * once it has loaded, the profile's own rate before that; without a profile it is left out.
 * [compact] keeps the place only.
 */
@Composable
fun PlansHeader(
    profile: CloudsTopSubscribePlansState.Profile?,
    searchRate: Int?,
    subscriptions: List<Subscription>,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
) {
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        if (profile != null) {
            showPositionText(searchRate ?: profile.rate, profile.city)
        }
        if (!compact) {
            VerticalSpacer(8.dp)
            showBodyText(stringResource(R.string.clouds_top_subscribe_help_text))
            if (subscriptions.isNotEmpty()) {
                VerticalSpacer(8.dp)
                showBodyText(stringResource(R.string.clouds_top_subscribe_renewal_hint))
            }
        }
    }
}
