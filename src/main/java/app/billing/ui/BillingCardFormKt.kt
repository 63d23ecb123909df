/*
 * Renders a bank-card payment screen in Compose, holding no form state of its own.
 * RefillCardScreen reads everything from FilterState and CloudsCardUiConfig and sends each user
 * action back through one CardFormEvent callback. The layout is a top bar, an amount row, a
 * scrollable card of input fields with a snackbar overlay, and a submit button pinned at the
 * bottom. Fields are editable only when the state is enabled and not loading. A large font scale
 * stacks the expiry and CVC fields, switches to the adaptive title and button labels, and changes
 * the background.
 */
package app.billing.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.material3.SnackbarDuration
import photo.upload.CustomSnackbarVisuals
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.billing.cards.CloudsCardUiConfig
import app.callbacks2.CustomSnackbarHost
import app.cardform.CardFormEvent
import app.cardform.FilterState
import app.cardform.FilterState.CardNumberError
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.StyledButton
import app.theme.LocalColors
import app.theme.AppThemes.LocalShapes
import app.theme.LocalTypography
import app.theme.isLargeFontScale
import app.ui.compose.HorizontalSpacer as horizontalSpacer
import app.ui.compose.VerticalSpacer as spacer
import app.ui.controls.ToggleRow
import ru.dalmenix.search2.core_ui.layout.TopBar
import payment.form.amountRow
import payment.form.CardNumberKeyboardOptions
import payment.form.CardNumberVisualTransformation
import payment.form.cardNumberField
import payment.form.CvcKeyboardOptions
import payment.form.EmailKeyboardOptions
import payment.form.ExpirationDateVisualTransformation
import payment.form.ExpirationKeyboardOptions
import payment.form.OwnerKeyboardOptions
import payment.form.mirLogoFooter

/**
 * Turned into Dp(24f), that is 24.dp, for the gap inside the save-card ToggleRow.
 */
const val FORM_SPACING = 24f

@Composable
internal fun CardFormFields(
    state: FilterState,
    isLargeFont: Boolean,
    onEvent: (CardFormEvent) -> Unit
) {
    // Loading locks the inputs even when the form is enabled: isEnabled true with isLoading true
    // gives false.
    val isFieldsEnabled = state.isEnabled && !state.isLoading
    val focusManager = LocalFocusManager.current
    
    cardNumberField(
        value = state.cardNumber,
        label = stringResource(mint.dating.R.string.billing_refill_card_form_number),
        onValueChange = { onEvent(CardFormEvent.CardNumberChanged(it)) },
        supportingText = when (state.cardNumberError) {
            CardNumberError.Empty -> stringResource(mint.dating.R.string.billing_refill_card_form_number_error)
            CardNumberError.Invalid -> stringResource(mint.dating.R.string.billing_refill_card_form_number_invalid_error)
            else -> null
        },
        keyboardOptions = CardNumberKeyboardOptions,
        visualTransformation = CardNumberVisualTransformation,
        onImeAction = { focusManager.moveFocus(FocusDirection.Next) },
        enabled = isFieldsEnabled
    )

    if (state.showLogo) {
        spacer(8.dp)
        // The logo is drawn at half opacity while the fields are locked, so it looks disabled
        // along with them.
        mirLogoFooter(
            modifier = Modifier.alpha(if (isFieldsEnabled) 1f else 0.5f)
        )
    }

    spacer(16.dp)

    // With large fonts, the expiry and CVC fields are stacked full width with a 16dp gap.
    // Otherwise they sit side by side, with weight 1f each, splitting the row equally around the
    // 8dp gap.
    if (isLargeFont) {
        ExpirationField(
            state = state,
            enabled = isFieldsEnabled,
            onEvent = onEvent
        )
        spacer(16.dp)
        CvcField(
            state = state,
            enabled = isFieldsEnabled,
            onEvent = onEvent
        )
    } else {
        // The Row scope is what makes Modifier.weight available to the two fields.
        Row(modifier = Modifier.fillMaxWidth()) {
            ExpirationField(
                state = state,
                enabled = isFieldsEnabled,
                onEvent = onEvent,
                modifier = Modifier.weight(1f)
            )

            horizontalSpacer(8.dp)

            CvcField(
                state = state,
                enabled = isFieldsEnabled,
                onEvent = onEvent,
                modifier = Modifier.weight(1f)
            )
        }
    }

    spacer(16.dp)

    // The owner name goes through the same field composable with its own keyboard options. It has
    // no visual transformation and no IME handler.
    cardNumberField(
        value = state.owner,
        label = stringResource(mint.dating.R.string.billing_refill_card_form_owner),
        onValueChange = { onEvent(CardFormEvent.OwnerNameChanged(it)) },
        placeholder = stringResource(mint.dating.R.string.billing_refill_card_form_owner),
        keyboardOptions = OwnerKeyboardOptions,
        enabled = isFieldsEnabled
    )

    spacer(16.dp)

    ToggleRow(
        checked = state.saveCard,
        text = stringResource(mint.dating.R.string.billing_refill_card_form_remember),
        enabled = isFieldsEnabled,
        spacing = Dp(FORM_SPACING),
        onCheckedChange = { onEvent(CardFormEvent.RememberChanged(it)) },
        style = LocalTypography.current.text16M,
        color = LocalColors.current.textPrimary
    )

    spacer(16.dp)

    // The email field comes last, so its IME action sends EmailDone instead of moving focus.
    cardNumberField(
        value = state.email,
        label = stringResource(mint.dating.R.string.clouds_card_form_email),
        onValueChange = { onEvent(CardFormEvent.EmailChanged(it)) },
        placeholder = stringResource(mint.dating.R.string.clouds_card_form_email),
        keyboardOptions = EmailKeyboardOptions,
        enabled = isFieldsEnabled,
        onImeAction = { onEvent(CardFormEvent.EmailDone) }
    )
}

@Composable
private fun SubmitButton(
    state: FilterState,
    config: CloudsCardUiConfig,
    isLargeFont: Boolean,
    onClick: () -> Unit
) {
    // Only the top corners are rounded, because this panel sits at the bottom edge of the screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalColors.current.surface, RoundedCornerShape(
                topStart = 16.dp,
                topEnd = 16.dp,
                bottomEnd = 0.dp,
                bottomStart = 0.dp)
            )
            .padding(16.dp, 8.dp, 16.dp, 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        StyledButton(
            modifier = Modifier.fillMaxWidth(),
            text = when {
                // While loading, the label is a loading string, the short one for large fonts.
                // Otherwise it is the config's call to action, the adaptive variant for large
                // fonts.
                state.isLoading -> when {
                    isLargeFont -> stringResource(mint.dating.R.string.clouds_card_purchase_loading_short)
                    else -> stringResource(mint.dating.R.string.clouds_card_purchase_loading)
                }
                else -> if (isLargeFont) config.adaptiveCtaLabel else config.ctaLabel
            },
            size = ButtonSize.XL,
            enabled = state.isEnabled
                    && !state.isLoading
                    && state.cardNumber.length in 16..<20 && state.isValidCardNumber()
                    && state.cvc.length == 3,
            loading = state.isLoading,
            selected = isLargeFont,
            leadingIcon = config.ctaImageRes?.takeIf { !state.isLoading }?.let { painterResource(it) },
            onClick = onClick
        )
    }
}

@Composable
private fun CardFormSection(
    state: FilterState,
    title: String,
    subtitle: String?,
    isLargeFont: Boolean,
    onEvent: (CardFormEvent) -> Unit
) {
    Column (
        modifier = Modifier.fillMaxSize()
    ) {
        // Large fonts get 6dp gaps around the amount row instead of 4dp.
        spacer(if (isLargeFont) 6.dp else 4.dp)
        amountRow(
            amount = state.amount,
            label = title,
            supportingText = subtitle,
        )

        spacer(if (isLargeFont) 6.dp else 4.dp)

        // weight(1f) gives this card all the height left under the amount row. Padding applied
        // after verticalScroll is part of the scrolled content, so it moves with the fields.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(LocalColors.current.surface, LocalShapes.current.cornerL)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
        ) {
            CardFormFields(state, isLargeFont, onEvent)
        }

        // The 4dp gap above the submit panel is added only at normal font scale.
        if (!isLargeFont) {
            spacer(4.dp)
        }
    }
}

@Composable
internal fun RefillCardScreen(
    state: FilterState,
    config: CloudsCardUiConfig,
    onIntent: (CardFormEvent) -> Unit,
    modifier: Modifier = Modifier
) {

    // Read once here and passed down, so every child uses the same layout decision.
    val isLargeFont = isLargeFontScale()
    // remember keeps the same host across recompositions, so a showing snackbar is not lost when
    // state changes.
    val snackbarHostState = remember { SnackbarHostState() }
    // Resolved here because stringResource is composable and cannot be called inside the effect's
    // coroutine.
    val errorTitle = stringResource(mint.dating.R.string.billing_error_title)
    // Keyed on the text. A new text cancels a snackbar still showing, and an empty text shows
    // nothing. Once the snackbar closes the view model clears the text, so a repeated error shows again.
    LaunchedEffect(state.errorText) {
        if (state.errorText.isNotEmpty()) {
            snackbarHostState.showSnackbar(
                CustomSnackbarVisuals(title = errorTitle, message = state.errorText, duration = SnackbarDuration.Short),
            )
            // This is reached only after showSnackbar returns on dismissal. When a new text
            // cancels the effect, the coroutine stops at showSnackbar and this line is skipped.
            onIntent(CardFormEvent.ErrorSnackbarShown)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (isLargeFont) LocalColors.current.backgroundAlt else LocalColors.current.background)
    ) {
        // The close action only sends BackClicked. Leaving the screen is left to whoever handles
        // the event.
        TopBar(
            title = if (isLargeFont) config.adaptiveTitle else config.title,
            onClose = {
                onIntent(CardFormEvent.BackClicked)
            },
            contentColor = LocalColors.current.iconPrimary,
        )

        // The caller's modifier is applied to this Box, not to the root Column. weight(1f)
        // stretches it between the top bar and the submit panel.
        Box(
            modifier = modifier.fillMaxWidth().weight(1f)
        ) {

            CardFormSection(
                state = state,
                title = config.currency,
                subtitle = config.hint,
                isLargeFont = isLargeFont,
                onEvent = onIntent
            )

            // Placed after the form in the Box, the snackbar draws over the form's bottom edge.
            CustomSnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }

        // Sitting outside the scrolling card, the submit panel stays visible however long the form
        // gets.
        SubmitButton(
            state = state,
            config = config,
            isLargeFont = isLargeFont,
            onClick = {
                onIntent(CardFormEvent.SubmitClicked)
            }
        )
    }
}

@Composable
private fun CvcField(
    state: FilterState,
    enabled: Boolean,
    onEvent: (CardFormEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    val focusManager = LocalFocusManager.current
    // The message comes from the boolean cvvError flag, unlike the card number, which maps an
    // error type.
    cardNumberField(
        value = state.cvc,
        label = stringResource(mint.dating.R.string.clouds_card_form_cvc),
        onValueChange = { onEvent(CardFormEvent.CvcChanged(it)) },
        supportingText = if (state.cvvError) stringResource(mint.dating.R.string.billing_refill_card_form_cvv_error) else null,
        modifier = modifier,
        keyboardOptions = CvcKeyboardOptions,
        onImeAction = { focusManager.moveFocus(FocusDirection.Next) },
        enabled = enabled
    )
}

@Composable
private fun ExpirationField(
    state: FilterState,
    enabled: Boolean,
    onEvent: (CardFormEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Only digits are shown, and the visual transformation adds the display formatting. A stored
    // "12/25" reaches the field as "1225".
    val expirationNumber = state.expiration.filter { it.isDigit() }
    val focusManager = LocalFocusManager.current

    // onValueChange sends the field's new text unchanged to ExpirationDateChanged. Whatever the
    // state stores is filtered back to digits on the next composition.
    cardNumberField(
        value = expirationNumber,
        label = stringResource(mint.dating.R.string.clouds_card_form_expiration),
        onValueChange = { onEvent(CardFormEvent.ExpirationDateChanged(it)) },
        supportingText = if (state.expirationError) stringResource(mint.dating.R.string.billing_refill_card_form_exp_date_error) else null,
        modifier = modifier,
        keyboardOptions = ExpirationKeyboardOptions,
        visualTransformation = ExpirationDateVisualTransformation,
        onImeAction = { focusManager.moveFocus(FocusDirection.Next) },
        enabled = enabled
    )
}
