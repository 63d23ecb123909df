/*
 * Draws the invisibility service screen in Jetpack Compose: a toolbar with an info action, a
 * spinner during the first load, and otherwise the content with the service status, a variant
 * selector and a balance and payment panel. The screen keeps its own selected variant index in
 * remembered state and passes down a copy of the state carrying that index. onSelectedIndexChange
 * writes only that local value, while onVariantSelected and the other callbacks go up to the
 * caller unchanged. The content picks the button text and whether the pay button is enabled from
 * price, balance, network and payment flags. The info dialog is drawn in the same box as the
 * content when the state asks for it.
 */
package searchscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import appbar.AppToolbar
import invisibledialog.ServiceInvisibleInfoDialog
import mint.dating.R
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.format.DateTimeFormat
import service.invisible.ui.ServiceInvisibleStateUi
import servicecomponents.ServiceConnectedInfo
import servicecomponents.ServiceDescription
import app.compose4.ServiceBalancePanel
import servicecomponents.ServiceVariantSelector
import app.theme.LocalAppColors
import theme.isSmallScreen
import toolbar.ToolbarAction

/**
 * Shows the days left, if an end date is known, beside a switch. The switch's checked value always
 * comes from isInvisibleEnabled, so a toggle only reports the new value through the callback until
 * the state changes.
 */
@Composable
fun ServiceInvisibleActiveCard(
    state: ServiceInvisibleStateUi,
    onInvisibleEnabledChange: (Boolean) -> Unit,
) {
    val expirationDate = state.invisibleEndDate
    // Whole days left until the service expires, never negative.
    val daysLeft = expirationDate?.let {
        // Both ends are cut to midnight, so only calendar days count: now at 23:00 and an end
        // tomorrow at 09:00 gives 1. An end date already past gives 0 after the coercion.
        Days.daysBetween(DateTime.now().withTimeAtStartOfDay(), it.withTimeAtStartOfDay()).days.coerceAtLeast(0)
    }
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16),
        backgroundColor = LocalAppColors.current.cardBackground,
        elevation = 0.dp,
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // With no end date the column stays empty, but its weight still pushes the switch
                // to the end of the row.
                if (daysLeft != null) {
                    Text(text = daysLeft.toString())
                }
            }
            Switch(
                checked = state.isInvisibleEnabled,
                onCheckedChange = onInvisibleEnabledChange,
            )
        }
    }
}

/**
 * Stateless content. An index outside variants yields 0 days and price 0 through getOrNull instead
 * of throwing.
 */
@Composable
fun ServiceInvisibleContent(
    state: ServiceInvisibleStateUi,
    onSelectedIndexChange: (Int) -> Unit,
    onVariantSelected: (Int) -> Unit,
    onInvisibleEnabledChange: (Boolean) -> Unit,
    onBalanceClick: () -> Unit,
    onPayClick: () -> Unit,
) {
    val balance = state.balance
    val selectedIndex = state.selectedVariantIndex
    val variants = state.variants
    val scrollState = rememberScrollState()
    // The content only scrolls on screens that can't fit it.
    val scrollModifier = if (isSmallScreen()) Modifier.verticalScroll(scrollState) else Modifier
    Column(
        modifier = Modifier.fillMaxSize().then(scrollModifier).padding(top = 4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        val isServiceActive = state.isServiceActive
        // An active service shows its term and end date, then the on/off card. An inactive one
        // shows the description picture and text instead.
        if (isServiceActive) {
            val connectedUntil = state.invisibleEndDate
            val connectedDays = state.activePlanDaysTotal
            // The connected info needs both the end date and the total days. If either is null,
            // only the card is shown.
            if (connectedUntil != null && connectedDays != null) {
                val daysText = stringResource(R.string.cost_days, connectedDays)
                ServiceConnectedInfo(
                    stringResource(R.string.service_invisible_connected_for_format, daysText),
                    listOf(daysText),
                    null,
                    connectedUntil.toString(DateTimeFormat.forPattern("dd.MM.yyyy")),
                )
            }
            ServiceInvisibleActiveCard(state, onInvisibleEnabledChange)
        } else {
            ServiceDescription(
                R.drawable.pic_service_invisible,
                0,
                null,
                stringResource(R.string.service_invisible_redesign_desc),
            )
        }

        // An active service offers extending it, and an inactive one offers choosing a validity
        // period.
        val selectorTitle = if (isServiceActive) {
            stringResource(R.string.service_invisible_extend_service)
        } else {
            stringResource(R.string.service_invisible_validity)
        }
        ServiceVariantSelector(
            selectorTitle,
            stringResource(R.string.cost_days, variants.getOrNull(selectedIndex)?.days ?: 0),
            state.selectedVariantIndex,
            variants.size,
            onVariantSelected,
            onSelectedIndexChange,
            enabled = true,
        )

        val balanceLabel = stringResource(R.string.service_invisible_balance)
        val costLabel = stringResource(R.string.service_invisible_cost)
        val notEnoughLabel = stringResource(R.string.buy_not_enough)
        // For example, price 300 and balance 120 give missingAmount 180 and the refill text. A
        // balance of 500 gives 0 and the extend or buy text.
        val price = variants.getOrNull(selectedIndex)?.price ?: 0
        // How much the balance lacks to pay for the selected variant.
        val missingAmount = (price - balance).coerceAtLeast(0)
        // A short balance always wins, so even an active service shows the refill text when it
        // can't pay.
        val buttonText = if (missingAmount > 0) {
            stringResource(R.string.billing_refill_mobile_buy)
        } else if (isServiceActive) {
            stringResource(R.string.service_button_extend)
        } else {
            stringResource(R.string.service_invisible_buy_for_format, price)
        }
        // Paying needs the network.
        val isPaymentAvailable = state.isNetworkConnectionAvailable
        // Paying is enabled only with network, at least one variant and no payment in progress.
        // The last flag before the click handlers is true only when the balance covers the price
        // and the service isn't active yet.
        ServiceBalancePanel(
            balanceLabel,
            costLabel,
            notEnoughLabel,
            buttonText,
            state.balance,
            price,
            missingAmount,
            isPaymentAvailable,
            isPaymentAvailable && variants.isNotEmpty() && !state.isPaymentInProgress,
            state.isPaymentInProgress,
            missingAmount == 0 && !isServiceActive,
            onBalanceClick,
            onPayClick,
        )
    }
}

/**
 * The caller owns the state and handles every callback except changes of the local selected index.
 */
@Composable
fun ServiceInvisibleScreen(
    state: ServiceInvisibleStateUi,
    onVariantSelected: (Int) -> Unit,
    onInvisibleEnabledChange: (Boolean) -> Unit,
    onBalanceClick: () -> Unit,
    onInfoClick: () -> Unit,
    onInfoDialogDismiss: () -> Unit,
    onBackClick: () -> Unit,
    onPayClick: () -> Unit,
) {
    // Seeded once from the state. Later changes to the state's index reach it only through the
    // effect below.
    val selectedIndex = remember { mutableIntStateOf(state.selectedVariantIndex) }
    // Keep the local selection within the bounds of the available variants.
    LaunchedEffect(state.selectedVariantIndex, state.variants.size) {
        // With 3 variants, an index of 5 becomes 2. With no variants the upper bound is lifted to
        // 0, so coerceIn never gets an empty range and the index becomes 0.
        selectedIndex.intValue = state.selectedVariantIndex.coerceIn(0, (state.variants.size - 1).coerceAtLeast(0))
    }
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier.fillMaxSize().background(colors.background),
    ) {
        AppToolbar(
            title = stringResource(R.string.services_invisible_title),
            backgroundColor = colors.toolbarBackground,
            contentColor = colors.toolbarContent,
            titleColor = colors.toolbarTitle,
            statusBarColor = colors.toolbarBackground,
            onBackClick = onBackClick,
            actions = listOf(ToolbarAction(R.drawable.ic_info, onInfoClick, R.string.toolbar_info)),
        )
        Box(
            modifier = Modifier.weight(1f).fillMaxWidth(),
        ) {
            // While the first load runs, only the spinner is composed, so none of the content
            // callbacks can fire.
            if (state.isInitialLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = colors.progress,
                )
            } else {
                // Swapping in the local index lets the content show the highlighted variant's days
                // and price without a round trip through the caller.
                val selectedState = state.copy(selectedVariantIndex = selectedIndex.intValue)
                // Remembered so the same lambda is passed on each recomposition. It writes only to
                // the local index.
                val onSelectedIndexChange: (Int) -> Unit = remember {
                    { index -> selectedIndex.intValue = index }
                }
                ServiceInvisibleContent(
                    selectedState,
                    onSelectedIndexChange,
                    onVariantSelected,
                    onInvisibleEnabledChange,
                    onBalanceClick,
                    onPayClick,
                )
            }
            // Composed after the content in the Box, so it is drawn above it. It stays until the
            // state's isInfoDialogVisible turns false.
            if (state.isInfoDialogVisible) {
                ServiceInvisibleInfoDialog(onInfoDialogDismiss)
            }
        }
    }
}
