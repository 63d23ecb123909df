/*
 * Draws a card refill screen from a CloudsCardListState and a CloudsCardUiConfig, and reports
 * every user action back through onIntent as a CloudsCardAction. The screen stacks a top bar, the
 * amount row, a scrollable card list and a bottom purchase button, and shows a removal dialog on
 * top when needed. None of these functions keep their own state. They only read what they are
 * given, so each change has to arrive as a new state from outside.
 */
package app.billing.refill

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.billing.cards.CloudsCardUiConfig
import app.clouds.cards.CloudsCardAction
import app.clouds.cards.CloudsCardListState
import app.location.ui.StyledButton
import app.theme.AppThemes
import app.ui.compose.VerticalSpacer
import ru.dalmenix.search2.core_ui.layout.TopBar
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import ui.dialog.ConfirmDialog
import mint.dating.R
import payment.form.amountRow

@Composable
fun addCardButton(isEnabled: Boolean, isSelected: Boolean, onClick: () -> Unit) {
    // A selected button gets a fixed 36 height. Otherwise it gets padding of 8, so the two
    // states differ in size as well as in text style. A disabled button is drawn at half alpha
    // and also stops taking clicks, so both the look and the behaviour follow isEnabled.
    Text(
        text = "+ " + stringResource(R.string.billing_refill_card_list_add_card),
        color = AppThemes.colors.current.accent,
        style = if (isSelected) AppThemes.typography.current.text14M else AppThemes.typography.current.text16M,
        modifier = Modifier
            .fillMaxWidth()
            .then(if (isSelected) Modifier.height(36.dp) else Modifier.padding(vertical = 8.dp))
            .alpha(if (!isEnabled) 0.5F else 1.0F)
            .clickable(enabled = isEnabled, onClick = onClick),
    )
}

/**
 * Builds the bottom purchase button inside a surface panel whose top corners are rounded and whose
 * bottom corners are square, so it sits flush against the screen edge.
 */
@Composable
fun cardListItem(state: CloudsCardListState, uiState: CloudsCardUiConfig, isSelected: Boolean, onClick: () -> Unit) {
    // Loading is checked before selection. For example, isPurchaseLoading=true with
    // isSelected=true gives the short loading text, and isPurchaseLoading=false with
    // isSelected=false falls through to ctaLabel.
    val label = when {
        state.isPurchaseLoading && isSelected -> stringResource(R.string.clouds_card_purchase_loading_short)
        state.isPurchaseLoading -> stringResource(R.string.clouds_card_purchase_loading)
        isSelected -> uiState.adaptiveCtaLabel
        else -> uiState.ctaLabel
    }
    // Enabled only when purchasing is possible and the selected card is still in the list
    val isButtonEnabled = state.isNetworkConnectionAvailable && !state.isPurchaseLoading && !state.isRemovingCard &&
            state.cards.any { it.id == state.selectedCardId }
    // While loading, the icon is dropped, so leadingIcon becomes null and only the loading state
    // shows.
    val num = if (state.isPurchaseLoading) null else uiState.ctaImageRes
    Column(
        Modifier
            .fillMaxWidth()
            .background(AppThemes.colors.current.surface, RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
            .padding(16.dp, 8.dp),
    ) {
        StyledButton(
            modifier = Modifier.fillMaxWidth(),
            text = label,
            size = ButtonSize.XL,
            enabled = isButtonEnabled,
            loading = state.isPurchaseLoading,
            selected = isSelected,
            leadingIcon = num?.let { painterResource(it) },
            onClick = onClick,
        )
    }
}

/**
 * refillCardListScreen takes an optional modifier that is applied to the root column, so callers
 * can size or place the whole screen.
 */
@Composable
fun refillCardListScreen(state: CloudsCardListState, uiConfig: CloudsCardUiConfig,
                         onIntent: (CloudsCardAction) -> Unit, modifier: Modifier = Modifier) {
    // Under large font scale the screen uses the adaptive title, and it passes the same flag into
    // the list content and as isSelected to cardListItem, so large fonts also get the adaptive or
    // short labels.
    val isCompact = AppThemes.isLargeFontScale()
    // These are the same checks as the button's enablement, except that it doesn't require the
    // selected card to be in the list.
    val canPurchase = state.isNetworkConnectionAvailable && !state.isPurchaseLoading && !state.isRemovingCard
    Column(modifier.fillMaxSize().background(AppThemes.colors.current.background)) {
        TopBar(
            title = if (isCompact) uiConfig.adaptiveTitle else uiConfig.title,
            contentColor = AppThemes.colors.current.textPrimary,
            onClose = { onIntent(CloudsCardAction.BackClicked) },
        )
        VerticalSpacer(4)
        amountRow(amount = state.amount, label = uiConfig.currency, supportingText = uiConfig.hint)
        VerticalSpacer(4)
        // weight(1.0F) gives the list all the height the other rows leave, which keeps the
        // purchase button pinned at the bottom while the list scrolls.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1.0F).background(AppThemes.colors.current.surface),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = PaymentCardListContent(state, onIntent, canPurchase, isCompact),
        )
        VerticalSpacer(4)
        // The trailing lambda turns a button press into BuyClicked. Whether a press can happen at
        // all is decided by isButtonEnabled inside cardListItem.
        cardListItem(state, uiConfig, isCompact) { onIntent(CloudsCardAction.BuyClicked) }
    }
    // The removal dialog shows only while a card is pending removal.
    if (state.cardPendingRemoval != null) {
        // The dialog is emitted after the Column rather than inside it, so it overlays the screen.
        // Yes sends RemoveConfirmed and no or dismiss sends RemoveDismissed.
        ConfirmDialog(
            stringResource(R.string.billing_refill_card_list_remove_title),
            stringResource(R.string.billing_refill_card_list_remove_question),
            stringResource(R.string.dialog_question_yes),
            stringResource(R.string.dialog_question_no),
            { onIntent(CloudsCardAction.RemoveConfirmed) },
            { onIntent(CloudsCardAction.RemoveDismissed) },
        )
    }
}
