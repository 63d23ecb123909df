/*
 * These Compose pieces make up the card refill screen. CloudsWidgetsTheme maps AppTheme colours
 * onto a Material 3 light scheme. The content collects the billing view model's plan flow into a
 * lazy list and observes the plans view model's error LiveData while it is composed. Each row
 * formats its amount for the current locale and reports a tap with its plan.
 */
package billing2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Observer
import app.clouds.CloudsBillingViewModel
import app.compose2.WordIconButton
import app.theme.AppTheme
import mint.dating.R
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.common.PlanData
import java.text.NumberFormat

/**
 * Material colours taken from the app theme around it, so the Material widgets of the card screens
 * (scaffold, buttons, progress) draw in the app's colours.
 */
@Composable
internal fun CloudsWidgetsTheme(content: @Composable () -> Unit) {
    val colors = AppTheme.colors
    // Colour roles not listed here keep lightColorScheme's defaults.
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = colors.accent,
            onPrimary = colors.onAccent,
            background = colors.background,
            onBackground = colors.text,
            surface = colors.surface,
            onSurface = colors.text,
            error = colors.error,
        ),
        content = content,
    )
}

/** The refill screen's bar: a cross that closes it and the title. */
@Composable
internal fun CloudsRefillSubscriptionTopBarWidget(onCrossClick: () -> Unit) {
    // The bar uses the same 56dp height and 4dp side padding as AppToolbar.
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        WordIconButton(painterResource(R.drawable.ic_close), stringResource(R.string.close), AppTheme.colors.iconTint, onCrossClick)
        // The title has no weight, so it sits right after the cross and leaves free space at the
        // end.
        Text(
            text = stringResource(R.string.billing_refill_card_plans_title),
            style = AppTheme.typography.toolbarTitle,
            color = AppTheme.colors.toolbarContent,
        )
    }
}

/**
 * The card refill plans of [billingViewModel], each opening its purchase through [onBuyClick]. A
 * progress shows while the plans load; the no-Russia hint follows the list for a foreign owner.
 * Errors of [plansViewModel] go to [onShowFragmentErrorText] while the screen is shown.
 */
@Composable
internal fun CloudsRefillSubscriptionContent(
    modifier: Modifier,
    billingViewModel: CloudsBillingViewModel,
    plansViewModel: RefillTypesViewModel,
    isForeignCountry: Boolean,
    onShowFragmentErrorText: (TaborError) -> Unit,
    onBuyClick: (PlanData) -> Unit,
) {
    val plans by billingViewModel.plansFlow.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on both the view model and the lifecycle owner, so a change to either removes the old
    // observer and adds a new one. onDispose removes the observer when the content leaves the
    // composition. LiveData delivers to it only while the owner is at least started.
    DisposableEffect(plansViewModel, lifecycleOwner) {
        // The observer captures the onShowFragmentErrorText passed at the time the effect started;
        // a lambda passed later is used only after a key changes.
        val observer = Observer<TaborError> { onShowFragmentErrorText(it) }
        plansViewModel.errorEvents.observe(lifecycleOwner, observer)
        onDispose { plansViewModel.errorEvents.removeObserver(observer) }
    }
    LazyColumn(modifier = modifier.fillMaxWidth()) {
        // isLoading does not hide the data, so the progress item can show above plans that are
        // already in the list.
        if (plans.isLoading) {
            item(key = "progress") {
                CircularProgressIndicator(modifier = Modifier.padding(32.dp))
            }
        }
        // Null data shows no rows. Rows are keyed by index, and LazyColumn requires keys to be
        // unique within the list, so each plan's index must differ from the others.
        items(plans.data.orEmpty(), key = { it.index }) { plan ->
            CloudsRefillPlanRow(plan = plan, onClick = { onBuyClick(plan) })
        }
        // The hint item comes after the plans, so it ends the list.
        if (isForeignCountry) {
            item(key = "no-russia-hint") {
                Text(
                    text = stringResource(R.string.balance_refill_card_plans_no_russia),
                    modifier = Modifier.padding(16.dp),
                    color = AppTheme.colors.hintText,
                    style = AppTheme.typography.caption,
                )
            }
        }
    }
}

/** One plan: the coins with their bonus, and the amount charged as the payment screen shows it. */
@Composable
private fun CloudsRefillPlanRow(plan: PlanData, onClick: () -> Unit) {
    // The first locale of the configuration drives both the number format and the upper-casing of
    // the currency.
    val locale = LocalConfiguration.current.locales[0]
    // RUB plans charge rub in roubles; the others charge price in their currency.
    val russiaPlan = plan.currency.equals("RUB", ignoreCase = true)
    // Up to two fraction digits are shown, with the locale's grouping; in an English locale, 1299
    // gives "1,299".
    val amount = NumberFormat.getNumberInstance(locale).apply { maximumFractionDigits = 2 }
        .format(if (russiaPlan) plan.rub else plan.price)
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            // The plural form is chosen by coins, and coins is also passed as the format argument.
            Text(
                text = pluralStringResource(R.plurals.billing_refill_card_payment_title, plan.coins, plan.coins),
                style = AppTheme.typography.text16M,
                color = AppTheme.colors.text,
            )
            // The bonus line shows only for a positive bonus; zero hides it.
            if (plan.bonus > 0) {
                Text(
                    text = stringResource(R.string.billing_refill_card_plan_bonus, plan.bonus),
                    style = AppTheme.typography.text14,
                    color = AppTheme.colors.accent,
                )
            }
        }
        // A RUB plan with rub 299 shows "299 ₽"; a "usd" plan with price 1299 shows "1,299 USD" in
        // an English locale.
        Text(
            text = "$amount ${if (russiaPlan) "\u20BD" else plan.currency.uppercase(locale)}",
            style = AppTheme.typography.text16M,
            color = AppTheme.colors.text,
        )
    }
}
