/*
 * Draws the restore-password flow in Compose from a RestorePasswordUiState and sends every user
 * action back as a RestorePasswordEvent2. RestorePasswordScreen wraps everything in AppTheme. The
 * scaffold adds tap-to-hide-keyboard and the loading spinner, and the root content picks the step
 * screen and overlays each dialog whose flag or method is set in the state. Every dialog is a
 * bottom sheet from DialogSheet, filled through InfoDialog, HelpDialog or ErrorBlock. No code here
 * changes the state: closing a dialog only emits an event, so the dialog stays composed until
 * whoever handles onEvent clears its field.
 */
package ru.dalmenix.search2.activities.restorepassword2

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import app.auth.methodchoice.MethodChoiceState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.Arrangement
import mint.dating.R
import app.restorepassword2.RestorePasswordUiState
import app.restorepassword2.RestoreScreen
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.data.enums.RegMethod
import app.theme.AppTheme
import app.theme.ButtonColors
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
/**
 * Three countries, kept in this order; declared public at package level, so any code that imports
 * this package can read it.
 */
val supportedCountries = listOf(
    Country.Russia,
    Country.Belarus,
    Country.Kazakhstan
)

/**
 * Maps the state onto what is shown: one composable per set dialog field, then the step screen,
 * then the code-method sheet. More than one dialog field can be set at once, and each then
 * composes its own sheet. Every dismissal is reported through onEvent, never handled locally.
 */
@Composable
private fun RestorePasswordRootContent(
    state: RestorePasswordUiState,
    onEvent: (RestorePasswordEvent2) -> Unit
) {
    // Which help is shown depends on the current screen, not on a separate field; see ShowHelp.
    if (state.showHelpDialog) {
        ShowHelp(
            screen = state.screen,
            onDismiss = { onEvent(RestorePasswordEvent2.HelpDismissed) }
        )
    }

    state.methodHelpMethod?.let { method ->
        MethodHelpDialog(
            method = method,
            onDismiss = { onEvent(RestorePasswordEvent2.MethodHelpDismissed) }
        )
    }

    // For Sms, Voice and Miss, MethodIntroDialog returns before composing anything, so a set field
    // shows no sheet for those methods.
    state.methodIntroMethod?.let { method ->
        MethodIntroDialog(
            method = method,
            onDismiss = { onEvent(RestorePasswordEvent2.MethodIntroDismissed) }
        )
    }

    // ConfirmDialog offers only a confirm button; swiping the sheet away is what reports
    // ExitDialogDismissed.
    if (state.showExitDialog) {
        ConfirmDialog(
            onDismiss = { onEvent(RestorePasswordEvent2.ExitDialogDismissed) },
            onConfirm = { onEvent(RestorePasswordEvent2.ExitDialogConfirmed) }
        )
    }

    if (state.showLimitDialog) {
        RestorePasswordLimitDialog(onOk = { onEvent(RestorePasswordEvent2.LimitDialogDismissed) })
    }

    // The step of the flow is drawn under the dialogs composed above.
    when (state.screen) {
        RestoreScreen.Phone -> PhoneInputContent(state, onEvent)
        RestoreScreen.Email -> EmailRestoreContent(state, onEvent)
        // Both code screens share one composable. The third argument is the negated loading flag
        // here, while the call screen below receives the flag as it is.
        RestoreScreen.EmailCode, RestoreScreen.EnterCode -> RestorePasswordCodeContent(state, !state.isLoading, onEvent)
        RestoreScreen.ReceiveCall -> ReceiveCallContent(state, state.isLoading, onEvent)
        RestoreScreen.NewPassword -> NewPasswordContent(state, onEvent)
    }

    // The ways of getting the code wait for the user's choice; closing the sheet chooses none.
    state.codeMethodChoice?.let { choice ->
        CodeMethodChoiceSheet(
            state = choice,
            onShown = { onEvent(RestorePasswordEvent2.CodeMethodChoiceShown) },
            onSelect = { onEvent(RestorePasswordEvent2.CodeMethodSelected(it)) },
            onDismiss = { onEvent(RestorePasswordEvent2.CodeMethodChoiceDismissed) },
        )
    }
}

/**
 * Secondary-coloured 14sp text, indented 12dp from the start. It is used for the phone help
 * subtitle and for the phone number in the code-method sheet.
 */
@Composable
fun SubtitleText(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 6.dp),
        color = LocalAppColors.current.textSecondary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 18.sp
    )
}

/**
 * Passes true for dismissible, which is also the default, so this sheet can be swiped away and the
 * swipe calls onDismiss.
 */
@Composable
private fun ConfirmDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    DialogSheet(onDismiss, true) {
        Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
            Text(
                text = stringResource(R.string.base_confirm),
                style = LocalAppTypography.current.title
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.restore_password_exit_message),
                style = LocalAppTypography.current.body
            )
            Spacer(modifier = Modifier.height(24.dp))
            StyledButton(
                text = stringResource(R.string.restore_password_exit_ok),
                size = ButtonSize.M,
                variant = ButtonVariant.CUSTOM,
                colors = dialogButtonColors(),
                onClick = onConfirm
            )
        }
    }
}

/**
 * Only RestoreScreen.Email gets the email help: left-aligned, with the extra phone paragraph.
 * Every other screen, including EmailCode, gets PhoneHelpDialog.
 */
@Composable
private fun ShowHelp(screen: RestoreScreen, onDismiss: () -> Unit) {
    if (screen == RestoreScreen.Email) {
        HelpDialog(
            title = stringResource(R.string.restore_password_email_help_title),
            message = stringResource(R.string.restore_password_email_help_message),
            secondaryMessage = stringResource(R.string.restore_password_email_help_phone_message),
            actionText = stringResource(R.string.base_i_saw),
            onDismiss = onDismiss,
            textAlign = TextAlign.Left
        )
    } else {
        PhoneHelpDialog(onDismiss)
    }
}

/**
 * Turns plain strings into the AnnotatedString values InfoDialog takes. A null secondaryMessage
 * stays null, so InfoDialog drops the second paragraph and its spacer. actionText becomes the
 * button label.
 */
@Composable
private fun HelpDialog(
    title: String,
    message: String,
    secondaryMessage: String? = null,
    actionText: String,
    onDismiss: () -> Unit,
    textAlign: TextAlign = TextAlign.Center
) {
    InfoDialog(
        title = title,
        content = AnnotatedString(message),
        secondaryContent = secondaryMessage?.let { AnnotatedString(it) },
        errorText = actionText,
        onAction = onDismiss,
        textAlign = textAlign
    )
}

/**
 * Both the sheet's dismiss request and the button call onAction, so swiping away and pressing the
 * button report the same event. errorText is only the button label. The same textAlign applies to
 * the title and both paragraphs.
 */
@Composable
private fun InfoDialog(
    title: String,
    content: AnnotatedString,
    secondaryContent: AnnotatedString? = null,
    errorText: String,
    onAction: () -> Unit,
    textAlign: TextAlign = TextAlign.Center
) {
    DialogSheet(onDismissRequest = onAction) {
        Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                textAlign = textAlign,
                style = LocalAppTypography.current.title
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = content,
                modifier = Modifier.fillMaxWidth(),
                textAlign = textAlign,
                style = LocalAppTypography.current.body
            )
            if (secondaryContent != null) {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = secondaryContent,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = textAlign,
                    style = LocalAppTypography.current.body
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            StyledButton(
                text = errorText,
                size = ButtonSize.M,
                variant = ButtonVariant.CUSTOM,
                colors = dialogButtonColors(),
                onClick = onAction
            )
        }
    }
}

/**
 * Wraps ErrorBlock with only the required arguments, so the single brand-button layout is used.
 * Swiping the sheet away and pressing the button both call onOk.
 */
@Composable
private fun RestorePasswordLimitDialog(onOk: () -> Unit) {
    DialogSheet(onDismissRequest = onOk) {
        ErrorBlock(
            message = stringResource(R.string.restore_password_help_message),
            actionTitle = stringResource(R.string.base_i_saw),
            onActionClick = onOk
        )
    }
}

@Composable
private fun MethodHelpDialog(
    method: RegMethod,
    onDismiss: () -> Unit,
) {
    // Five methods get their own title and message. Any other method, for example RegMethod.Sms,
    // falls to the else branch and shows the generic restore title with the generic help message.
    val (title, message) = when (method) {
        RegMethod.Viber -> R.string.restore_password_code_viber_help_title to R.string.restore_password_code_viber_help_message
        RegMethod.Telegram -> R.string.restore_password_code_telegram_help_title to R.string.restore_password_code_telegram_help_message
        RegMethod.WhatsApp -> R.string.restore_password_code_whatsapp_help_title to R.string.restore_password_code_whatsapp_help_message
        RegMethod.ReceiveCall -> R.string.restore_password_receive_call_help_title to R.string.restore_password_receive_call_help_message
        RegMethod.Voice -> R.string.restore_password_code_voice_help_title to R.string.restore_password_code_voice_help_message
        else -> R.string.restore_password_title to R.string.restore_password_help_message
    }

    HelpDialog(
        title = stringResource(title),
        message = stringResource(message),
        actionText = stringResource(R.string.base_i_saw),
        onDismiss = onDismiss
    )
}

@Composable
private fun MethodIntroDialog(
    method: RegMethod,
    onDismiss: () -> Unit,
) {
    // Used as an expression without else, so this when must cover every RegMethod value. A new
    // value will not compile until it gets a branch here. The three methods that return compose no
    // dialog at all.
    val message = when (method) {
        RegMethod.Viber -> R.string.restore_password_method_intro_viber_message
        RegMethod.Telegram -> R.string.restore_password_method_intro_telegram_message
        RegMethod.WhatsApp -> R.string.restore_password_method_intro_whatsapp_message
        RegMethod.ReceiveCall -> R.string.restore_password_method_intro_receive_call_message
        RegMethod.Sms, RegMethod.Voice, RegMethod.Miss -> return
    }

    InfoDialog(
        title = stringResource(R.string.restore_password_title),
        content = stringResource(message).parseBoldTags(),
        errorText = stringResource(R.string.base_i_saw),
        onAction = onDismiss
    )
}

@Composable
private fun PhoneHelpDialog(onDismiss: () -> Unit) {
    DialogSheet(onDismissRequest = onDismiss) {
        Column(modifier = Modifier.fillMaxWidth().padding(24.dp)) {
            Text(
                text = stringResource(R.string.restore_password_title),
                style = LocalAppTypography.current.title
            )
            // Reuses the generic help message as an indented subtitle, followed by the numbered
            // list of fields.
            SubtitleText(stringResource(R.string.restore_password_help_message))
            Spacer(modifier = Modifier.height(12.dp))
            RequiredFieldsList()
            Spacer(modifier = Modifier.height(24.dp))
            StyledButton(
                text = stringResource(R.string.base_i_saw),
                size = ButtonSize.M,
                variant = ButtonVariant.CUSTOM,
                colors = dialogButtonColors(),
                onClick = onDismiss
            )
        }
    }
}

@Composable
private fun RequiredFieldsList() {
    // Read through stringResource during composition, so the list follows the current locale. The
    // order here is the order of the numbers shown.
    val requiredFields = listOf(
        stringResource(R.string.restore_password_help_required_country),
        stringResource(R.string.restore_password_help_required_phone),
        stringResource(R.string.restore_password_help_required_birth_year)
    )
    Column(modifier = Modifier.fillMaxWidth()) {
        // Numbers start at index + 1, giving "1.", "2.", "3.". Each number sits in a fixed 24dp
        // column, and weight(1f) gives the text the rest of the row, so wrapped lines stay aligned
        // past the numbers.
        requiredFields.forEachIndexed { index, text ->
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = "${index + 1}.",
                    modifier = Modifier.width(24.dp),
                    style = LocalAppTypography.current.body.copy(lineHeight = 22.sp)
                )
                Text(
                    text = text,
                    modifier = Modifier.weight(1f),
                    style = LocalAppTypography.current.body.copy(lineHeight = 22.sp)
                )
            }
        }
    }
}

/**
 * isLoading is passed separately from uiState, and only this parameter drives the centred spinner
 * in the scaffold.
 */
@Composable
internal fun RestorePasswordScreen(
    uiState: RestorePasswordUiState,
    isLoading: Boolean,
    onEvent: (RestorePasswordEvent2) -> Unit
) {
    AppTheme {
        RestorePasswordScaffold(uiState, isLoading, onEvent)
    }
}

@Composable
private fun RestorePasswordScaffold(
    state: RestorePasswordUiState,
    isLoading: Boolean,
    onEvent: (RestorePasswordEvent2) -> Unit
) {
    // Both values are read from composition locals here because the tap handler below runs outside
    // composition. The keyboard controller can be null, hence the safe call.
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            // A tap outside of an input field drops the focus and hides the keyboard
            .pointerInput(Unit) {
                // Keyed on Unit, so the gesture detector is not restarted on recomposition and
                // keeps the focus manager and controller it captured first.
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                })
            },
        color = LocalAppColors.current.surfaceVariant,
        content = {
            Box(modifier = Modifier.fillMaxSize()) {
                RestorePasswordRootContent(
                    state = state,
                    onEvent = onEvent
                )
                // Composed after the content inside the Box, so the spinner draws above the step
                // screen, centred. It does not block taps by itself.
                if (isLoading) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    )
}

/**
 * Shows the stop icon, a centred title, an optional description and either one or two buttons. In
 * this file it is called only from RestorePasswordLimitDialog.
 */
@Composable
private fun ErrorBlock(
    message: String,
    actionTitle: String,
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
    description: String? = null,
    secondaryActionTitle: String? = null,
    onSecondaryActionClick: (() -> Unit)? = null,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(top = 28.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_stop),
            contentDescription = null,
            modifier = Modifier.size(96.dp),
        )
        Spacer(modifier = Modifier.height(18.dp))
        Text(
            text = message,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.title,
        )
        if (description != null) {
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = description,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body.copy(lineHeight = 22.sp),
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The two-button row appears only when both the secondary title and its click handler are
        // non-null. If either is missing, only the primary button is shown.
        if (secondaryActionTitle != null && onSecondaryActionClick != null) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // Both buttons take weight(1f) around a 12dp spacer, so they split the width
                // evenly. The padding of 8dp applies only in this row layout.
                StyledButton(
                    modifier = Modifier.weight(1f),
                    text = actionTitle,
                    size = ButtonSize.M,
                    variant = ButtonVariant.BRAND,
                    padding = 8.dp,
                    onClick = onActionClick,
                )
                Spacer(modifier = Modifier.width(12.dp))
                val colors = LocalAppColors.current
                StyledButton(
                    modifier = Modifier.weight(1f),
                    text = secondaryActionTitle,
                    size = ButtonSize.M,
                    variant = ButtonVariant.CUSTOM,
                    colors = ButtonColors(
                        colors.secondaryButtonBackground,
                        colors.secondaryButtonBackground,
                        colors.secondaryButtonBackground.copy(alpha = 0.45f),
                        colors.secondaryButtonContent,
                        colors.secondaryButtonContentPressed,
                        colors.secondaryButtonContent.copy(alpha = 0.45f)
                    ),
                    padding = 8.dp,
                    onClick = onSecondaryActionClick,
                )
            }
        } else {
            StyledButton(
                text = actionTitle,
                size = ButtonSize.M,
                variant = ButtonVariant.BRAND,
                onClick = onActionClick,
            )
        }
    }
}

/**
 * Reads LocalAppColors, so it must be called during composition. It returns whatever palette the
 * enclosing theme provides, which is AppTheme when the caller sits under RestorePasswordScreen.
 * The third and sixth values are the background and content at 45% alpha.
 */
@Composable
internal fun dialogButtonColors(): ButtonColors {
    val colors = LocalAppColors.current
    return ButtonColors(
        colors.dialogButtonBackground,
        colors.dialogButtonBackgroundPressed,
        colors.dialogButtonBackground.copy(alpha = 0.45f),
        colors.dialogButtonContent,
        colors.dialogButtonContentPressed,
        colors.dialogButtonContent.copy(alpha = 0.45f)
    )
}

/**
 * The ways of getting the code that the server offers for the phone, one button each. Showing it
 * is reported once.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CodeMethodChoiceSheet(
    state: MethodChoiceState,
    onShown: () -> Unit,
    onSelect: (RegMethod) -> Unit,
    onDismiss: () -> Unit,
) {
    // Keyed on the choice state, so onShown runs when the sheet first enters composition and again
    // only when a different state arrives. Recompositions with an equal state do not repeat it.
    LaunchedEffect(state) { onShown() }
    // Uses the default sheet state, so a swipe or a scrim tap always reaches onDismiss, unlike a
    // non-dismissible DialogSheet.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(R.string.restore_password_title),
                style = LocalAppTypography.current.title
            )
            SubtitleText(state.phone)
            Spacer(modifier = Modifier.height(8.dp))
            // One full-width button per offered method, in the server's order. The label is the
            // method's name property, not a string resource, so it is not translated.
            for (method in state.methods) {
                StyledButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = method.name,
                    size = ButtonSize.L,
                    onClick = { onSelect(method) },
                )
            }
        }
    }
}

/**
 * The dialogs of the flow, drawn as a bottom sheet. A sheet that is not [dismissible] cannot be
 * swiped away; its buttons close it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DialogSheet(
    onDismissRequest: () -> Unit,
    dismissible: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The veto only stops moves to Hidden. With dismissible false and a target of Hidden, false ||
    // false is false and the move is refused. A target of Expanded gives true and is allowed. With
    // dismissible true, every target is allowed. Each sheet remembers its own state.
    val sheetState = rememberModalBottomSheetState(
        confirmValueChange = { dismissible || it != SheetValue.Hidden },
    )
    // content is typed as a ColumnScope lambda because that is the receiver ModalBottomSheet gives
    // its content, so callers can use Column modifiers directly.
    ModalBottomSheet(onDismissRequest = onDismissRequest, sheetState = sheetState, content = content)
}
