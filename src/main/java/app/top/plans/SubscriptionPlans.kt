/*
 * Draws the plan-purchase screen as a column with a top bar, a scrolling list, and a footer
 * holding the subscribe button. The list has one header and then one selectable row for each
 * subscription in the supplied state. No action is handled here: each click is sent up through
 * onIntent as a PlansEvent. The caller therefore owns the selected id, the loading flag and the
 * network flag that drive what is shown and enabled. The file also defines a fixed list of two
 * seven-day plans.
 */
package app.top.plans

import java.math.BigDecimal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import org.joda.time.Period

import mint.dating.R

import ru.dalmenix.search2.data.Subscription

import app.ui.compose.VerticalSpacer

import subscribe.plans.CloudsTopSubscribePlansState
import subscribe.plans.PlansEvent

import subscriptionui.PlansHeader
import app.subscriptions.SubscribeFooter
import app.subscriptions.SubscriptionItem

import app.theme.LocalAppColors
import app.theme.isLargeFontScale
import ru.dalmenix.search2.core_ui.layout.TopBar

import app.application.ToolBarAction

/**
 * Two seven-day plans: a single use for 59, and seven uses per period for 149 marked Popular.
 */
val plans = listOf(
        Subscription(
                id = "once",
                period = Period.days(7),
                price = BigDecimal("59"),
                currency = "р.",
                trialPeriod = null,
                eco = null,
                special = null,
                timesPerPeriod = 1
        ),
        // eco is the saving against the old price: 264 - 149.
        Subscription(
                id = "seven-times",
                period = Period.days(7),
                price = BigDecimal("149"),
                currency = "р.",
                trialPeriod = null,
                eco = BigDecimal("115"),
                special = Subscription.Special.Popular,
                timesPerPeriod = 7
        )
)

@Composable
fun SubscriptionBanner(
        state: CloudsTopSubscribePlansState,
        onIntent: (PlansEvent) -> Unit,
        modifier: Modifier = Modifier,
) {
    val isLargeFont = isLargeFontScale()
    // Plan rows and the footer accept input only when the network is up and nothing is loading;
    // being online while a load is running still gives false.
    val enableInput = state.isNetworkConnectionAvailable && !state.isLoading

    Column(
            modifier = modifier
                    .fillMaxSize()
                    .background(LocalAppColors.current.screenBackground),
    ) {
        // The title string resource is chosen by whether the font scale counts as large.
        TopBar(
                title = stringResource(
                        if (isLargeFont) R.string.service_profile_up_text else R.string.clouds_top_subscribe_title
                ),
                backgroundColor = LocalAppColors.current.toolbarBackground,
                onClose = {
                    onIntent(PlansEvent.BackClicked)
                },
                actions = listOf(
                        ToolBarAction(
                                drawable = R.drawable.icn_sm_navigation_desc,
                                func = {
                                    onIntent(PlansEvent.HelpClicked)
                                },
                                word = R.string.nav_faq,
                        ),
                )
        )
        // weight(1f) gives the list only the height left over after the top bar and footer, so the
        // footer stays pinned at the bottom while the plans scroll.
        LazyColumn(
                modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
        ) {
            // The header uses a fixed key, and the rows below are keyed by subscription id;
            // Compose rejects duplicate keys, so ids in state.subscriptions must be unique.
            item(key = "header") {
                PlansHeader(
                        state.profile,
                        state.searchRate,
                        state.subscriptions,
                        Modifier.padding(bottom = 16.dp),
                        false,
                )
            }
            val subscriptions = state.subscriptions
            itemsIndexed(subscriptions, key = { _, subscription -> subscription.id }) { index, subscription ->
                Column(
                        modifier = Modifier.padding(horizontal = 16.dp),
                ) {
                    SubscriptionItem(
                            subscription,
                            subscription.id == state.selectedId,
                            {
                                // Selection is reported by id only; the row shows as selected when
                                // the caller writes that id back into state.selectedId.
                                onIntent(PlansEvent.PlanSelected(subscription.id))
                            },
                            Modifier,
                            enableInput,
                    )
                    // The spacer goes only between rows, so three plans get two 12 dp gaps and
                    // nothing follows the last row.
                    if (index != subscriptions.lastIndex) {
                        VerticalSpacer(12)
                    }
                }
            }
        }
        // An empty selectedId means no plan is chosen, so subscribing needs both a selection and
        // enabled input.
        val hasSelected = state.selectedId.isNotEmpty()
        // checked follows enableInput, not any toggle made by the user.
        SubscribeFooter(
                enabled = hasSelected && enableInput,
                checked = enableInput,
                onSubscribeClick = {
                    onIntent(PlansEvent.SubscribeClicked)
                },
                onAgreementClick = {
                    onIntent(PlansEvent.AgreementClicked)
                },
        )
    }
}
