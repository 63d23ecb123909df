/*
 * Draws the code-entry step of password restore, where the user types a code sent to a phone or to
 * an e-mail address. RestorePasswordCodeContent reads RestorePasswordUiState and builds the
 * screen: a phone or e-mail header, the code boxes, an error line, a help link, a confirm button
 * and a resend button. Every user action leaves only as a RestorePasswordEvent2 passed to onEvent.
 * The typed code comes back in only through uiState.code. The code boxes are a BasicTextField with
 * invisible text, and its digits are redrawn one per ContinueButton. The other helpers supply the
 * rounded header card, the colour for each method, messages with bold spans and the m:ss
 * countdown.
 */
package ru.dalmenix.search2.activities.restorepassword2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mint.dating.R
import app.restorepassword2.RestorePasswordUiState
import ru.dalmenix.search2.data.enums.RegMethod
import app.theme.LocalThemeColors
import app.theme.AppThemes

/**
 * Round badge in the method colour with a phone icon; SentToMethod shows it only for
 * RegMethod.Miss.
 */
@Composable
internal fun CallHint(color: Color) {
    Box(
        modifier = Modifier
            .size(36.dp)
            .background(color, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // contentDescription is null, so screen readers skip the icon and rely on the surrounding
        // text.
        Icon(
            painter = painterResource(R.drawable.ic_call_white_24),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = LocalThemeColors.current.iconTint,
        )
    }
}

@Composable
internal fun ErrorText(
    error: RestorePasswordError?,
    isMissMethod: Boolean,
) {
    // With no error, a 20 dp gap takes the place of the message, so the buttons below move less
    // when an error appears or clears.
    if (error == null) {
        Spacer(Modifier.height(20.dp))
        return
    }

    // Only the max-tries message is start-aligned with an 18 dp indent; every other error is
    // centred with no indent.
    val isMaxTries = error == RestorePasswordError.MaxTries
    Text(
        text = when (error) {
            // An empty code has its own wording when the code arrives by a missed call.
            RestorePasswordError.Empty -> if (isMissMethod) {
                stringResource(R.string.restore_password_empty_miss_code_error)
            } else {
                stringResource(R.string.restore_password_code_empty_error)
            }
            RestorePasswordError.Incomplete ->
                stringResource(R.string.restore_password_code_incomplete_error)
            RestorePasswordError.Invalid ->
                stringResource(R.string.restore_password_code_validation_error)
            // A server error shows its own text, but blank or whitespace-only text falls back to
            // the generic validation message.
            RestorePasswordError.MaxTries ->
                stringResource(R.string.restore_password_code_max_tries_error)
            is RestorePasswordError.Server -> error.text.takeUnless { it.isBlank() }
                ?: stringResource(R.string.restore_password_code_validation_error)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = if (isMaxTries) 18.dp else 0.dp,
                top = 6.dp,
            ),
        color = LocalThemeColors.current.errorText,
        fontSize = 12.sp,
        textAlign = if (isMaxTries) TextAlign.Start else TextAlign.Center,
        lineHeight = 16.sp,
    )
}

@Composable
internal fun SentCodeMessage(
    method: RegMethod,
    phone: String,
) {
    // The when is an expression with no else, so a new RegMethod value will not compile until it
    // gets a branch here and in MethodColor.
    val message = when (method) {
        RegMethod.Sms -> stringResource(R.string.restore_password_code_sms_message, phone)
        RegMethod.Viber -> stringResource(R.string.restore_password_code_viber_message, phone)
        RegMethod.Telegram -> stringResource(R.string.restore_password_code_telegram_message, phone)
        RegMethod.WhatsApp -> stringResource(R.string.restore_password_code_whatsapp_message, phone)
        RegMethod.Voice -> stringResource(R.string.restore_password_code_voice_message, phone)
        // Only the missed-call message takes no phone argument; every other string has the number
        // formatted into it.
        RegMethod.Miss -> stringResource(R.string.restore_password_code_miss_message)
        RegMethod.ReceiveCall -> stringResource(R.string.restore_password_receive_call_message, phone)
    }
    // Any <b>…</b> in the resolved string becomes a bold span through parseBoldTags; the tags
    // themselves are not shown.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 28.dp)
            .padding(top = 18.dp),
        text = message.parseBoldTags(),
        color = LocalThemeColors.current.textPrimary,
        textAlign = TextAlign.Center,
        style = AppThemes.shapeMedium.current.text14.copy(lineHeight = 20.sp),
    )
}

/** The letter with the code: the address it went to, then the title of the code boxes. */
@Composable
internal fun SentCodeLetter(email: String) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 28.dp)
            .padding(top = 18.dp),
        text = stringResource(R.string.restore_password_email_code_message, email),
        color = LocalThemeColors.current.textPrimary,
        textAlign = TextAlign.Center,
        style = AppThemes.shapeMedium.current.text14.copy(lineHeight = 20.sp),
    )
    // The same 14 dp gap sits above and below the title, so the code boxes that follow keep the
    // spacing used on the phone path.
    Spacer(Modifier.height(14.dp))
    Text(
        text = stringResource(R.string.restore_password_email_code_title),
        color = LocalThemeColors.current.textPrimary,
        fontSize = 14.sp,
    )
    Spacer(Modifier.height(14.dp))
}

/**
 * Reuses the header card with a caller-given title in the place where PhoneHint would show a phone
 * number.
 */
@Composable
internal fun Title(
    title: String,
    color: Color,
) {
    Container(color) {
        PhoneHint(title, color)
    }
}

/**
 * Shows the number in bold at 20 sp over the fixed text "X X X X", coloured with the method
 * colour; that second line does not depend on any input.
 */
@Composable
internal fun PhoneHint(
    phone: String,
    color: Color,
) {
    Text(
        text = phone,
        color = LocalThemeColors.current.textPrimary,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
    )
    Spacer(Modifier.height(8.dp))
    Text(
        text = "X X X X",
        color = color,
        fontSize = 26.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 4.sp,
    )
}

/**
 * Sms and Miss share the theme's smsColor, and Voice and ReceiveCall share voiceColor. The three
 * messengers use fixed colours that do not change with the theme.
 */
@Composable
internal fun RegMethod.MethodColor(): Color = when (this) {
    RegMethod.Sms -> LocalThemeColors.current.smsColor
    RegMethod.Viber -> RegMethodColors.viber
    RegMethod.Telegram -> RegMethodColors.telegram
    RegMethod.WhatsApp -> RegMethodColors.whatsApp
    RegMethod.Voice -> LocalThemeColors.current.voiceColor
    RegMethod.Miss -> LocalThemeColors.current.smsColor
    RegMethod.ReceiveCall -> LocalThemeColors.current.voiceColor
}

/**
 * Whether the button can be pressed comes only from isEnabled; the countdown changes only its
 * label.
 */
@Composable
internal fun ResendButton(
    uiState: RestorePasswordUiState,
    resendButtonText: String,
    isMissMethod: Boolean = false,
    isEnabled: Boolean,
    onEvent: (RestorePasswordEvent2) -> Unit,
) {
    // The sheet is lifted 18 dp so that its rounded top overlaps the spacer above it.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .offset(y = (-18).dp),
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        color = LocalThemeColors.current.surface,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ActionButton(
                text = resendButtonText,
                isEnabled = isEnabled,
                onClick = { onEvent(RestorePasswordEvent2.ResendCodeClicked) },
            )
        }
    }
}

@Composable
internal fun RestorePasswordCodeContent(
    uiState: RestorePasswordUiState,
    isEnabled: Boolean,
    onEvent: (RestorePasswordEvent2) -> Unit,
) {
    // A phone restore shows the way the code went and the phone; an e-mail restore shows the
    // address the letter went to. Without either session nothing is drawn.
    val phoneSession = uiState.phoneRestoreSession
    // If both sessions exist, the phone branch below wins and the e-mail is ignored.
    val email = uiState.emailRestoreSession?.input?.email
    if (phoneSession == null && email == null) return
    // Null for an e-mail restore, so the missed-call flags below are false on that path.
    val method = phoneSession?.regMethod

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (phoneSession != null) {
            // The same "+"-prefixed number feeds both the message and the header card.
            SentCodeMessage(method = phoneSession.regMethod, phone = phoneSession.input.phone.formattedPhoneWithPlus())
            Spacer(Modifier.height(14.dp))
            SentToMethod(phoneSession.regMethod, phoneSession.input.phone.formattedPhoneWithPlus(), phoneSession.regMethod.MethodColor())
        } else {
            // email cannot be null here: the early return above leaves this branch only when
            // phoneSession is null and email is set.
            SentCodeLetter(email!!)
        }
        // Example: 75 seconds left gives the timer label "1:15"; at 0 or below the plain resend
        // label is used instead.
        val resendButtonText = if (uiState.resendRemainingSec > 0) {
            stringResource(
                R.string.restore_password_code_resend_timer,
                formatTimer(uiState.resendRemainingSec),
            )
        } else {
            stringResource(R.string.restore_password_code_resend_button)
        }
        // The code is typed into the boxes; Done or the confirm button sends it.
        RestorePasswordOtpInput(
            value = uiState.code,
            onValueChange = { onEvent(RestorePasswordEvent2.CodeChanged(it)) },
            isActive = uiState.codeError == null,
            isEnabled = isEnabled && !uiState.codeAttemptsLocked,
            onDone = { onEvent(RestorePasswordEvent2.ConfirmCodeClicked) },
        )
        // Placed right under the boxes; on the e-mail path isMissMethod is always false.
        ErrorText(uiState.codeError, isMissMethod = method == RegMethod.Miss)
        // The help tells of the ways a phone gets its code.
        if (phoneSession != null) {
            Spacer(Modifier.height(14.dp))
            ChangeCodeHelp(onClick = { onEvent(RestorePasswordEvent2.MethodHelpClicked) })
        }
        Spacer(Modifier.height(14.dp))
        // Needs a non-empty code and no attempt lock, while the keyboard's Done action above sends
        // the same event without checking the length.
        ActionButton(
            text = stringResource(R.string.restore_password_button),
            isEnabled = isEnabled && uiState.code.isNotEmpty() && !uiState.codeAttemptsLocked,
            onClick = { onEvent(RestorePasswordEvent2.ConfirmCodeClicked) },
        )
        Spacer(Modifier.height(24.dp))
        ResendButton(
            uiState = uiState,
            resendButtonText = resendButtonText,
            isMissMethod = method == RegMethod.Miss,
            isEnabled = isEnabled,
            onEvent = onEvent,
        )
    }
}

/**
 * Header card of fixed height: a 90 dp gradient strip at the bottom, fading to the given colour at
 * 18% opacity, with a 216 × 144 dp card on top of it.
 */
@Composable
internal fun Container(
    color: Color,
    content: @Composable ColumnScope.() -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(144.dp),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // Soft gradient glow under the illustration
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp)
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, color.copy(alpha = 0.18f)),
                    ),
                ),
        )
        // The 18 dp top padding places the handle bar; the content column's own 34 dp padding then
        // starts the content 52 dp below the card's top edge.
        Box(
            modifier = Modifier
                .width(216.dp)
                .height(144.dp)
                .border(6.dp, LocalThemeColors.current.border, RoundedCornerShape(topStart = 34.dp, topEnd = 34.dp))
                .background(LocalThemeColors.current.surface, RoundedCornerShape(topStart = 34.dp, topEnd = 34.dp))
                .padding(top = 18.dp),
            contentAlignment = Alignment.TopCenter,
        ) {
            Box(
                modifier = Modifier
                    .width(30.dp)
                    .height(4.dp)
                    .background(LocalThemeColors.current.handle, RoundedCornerShape(8.dp))
                    .align(Alignment.TopCenter),
            )
            Column(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 34.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Content runs in ColumnScope and is centred horizontally, so callers just stack
                // their items.
                content()
            }
        }
    }
}

/**
 * Link-coloured text that raises onClick when tapped; it is not disabled while the screen is busy.
 */
@Composable
internal fun ChangeCodeHelp(
    onClick: () -> Unit,
) {
    Text(
        text = stringResource(R.string.fragment_registration_2_code_change_help),
        modifier = Modifier.clickable { onClick() },
        color = LocalThemeColors.current.linkColor,
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        lineHeight = 20.sp,
    )
}

/**
 * One box of the code input, 52 × 50 dp, showing a single character. The border uses the accent
 * colour while isActive is true and the disabled accent otherwise.
 */
@Composable
internal fun ContinueButton(
    text: String,
    isActive: Boolean,
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    val borderColor = if (isActive) {
        LocalThemeColors.current.accent
    } else {
        LocalThemeColors.current.accentDisabled
    }
    // A tap is ignored when isEnabled is false; otherwise it calls the caller's onClick, which in
    // the code input refocuses the field.
    Box(
        modifier = Modifier
            .size(width = 52.dp, height = 50.dp)
            .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(10.dp))
            .background(LocalThemeColors.current.surface, RoundedCornerShape(10.dp))
            .clickable(enabled = isEnabled) { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = LocalThemeColors.current.textPrimary,
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
        )
    }
}

/**
 * Holds a local TextFieldValue so that the cursor position survives between edits, while value
 * from the caller stays the source of truth. Only the typed digits are drawn as boxes: an empty
 * value shows no boxes, and "123" shows three.
 */
@Composable
internal fun RestorePasswordOtpInput(
    value: String,
    onValueChange: (String) -> Unit,
    isActive: Boolean,
    isEnabled: Boolean,
    onDone: () -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()

    // Used by box taps: focus is requested first and the keyboard is shown 50 ms later in a scope
    // tied to this composable.
    val focusAndShowKeyboard: () -> Unit = {
        coroutineScope.launch {
            focusRequester.requestFocus()
            delay(50)
            keyboardController?.show()
        }
    }

    // Restarts whenever isEnabled changes. It focuses the field and opens the keyboard only on
    // becoming enabled, including the first composition.
    LaunchedEffect(isEnabled) {
        if (isEnabled) {
            focusRequester.requestFocus()
            delay(50)
            keyboardController?.show()
        }
    }

    val textState = remember {
        mutableStateOf(TextFieldValue(value, selection = TextRange(value.length)))
    }
    // When the caller's value differs from the local text, for example after a reset or a filtered
    // edit, the local state is replaced and the cursor is put at the end.
    if (textState.value.text != value) {
        textState.value = TextFieldValue(value, selection = TextRange(value.length))
    }
    // The field's text and cursor are transparent, so the user sees only the boxes drawn in
    // decorationBox.
    BasicTextField(
        value = textState.value,
        onValueChange = { newValue ->
            textState.value = newValue
            if (newValue.text != value) {
                // Events fire only on real text changes, so a change of selection or composition
                // alone does not reach the caller.
                onValueChange(newValue.text)
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .semantics { contentType = ContentType.SmsOtpCode },
        enabled = isEnabled,
        readOnly = false,
        textStyle = TextStyle(color = Color.Transparent),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        singleLine = true,
        cursorBrush = SolidColor(Color.Transparent),
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.Center) {
                // The invisible field still has to be composed inside the decoration, or it would
                // take no input or focus.
                innerTextField()
                Row(horizontalArrangement = Arrangement.Center) {
                    // Boxes are drawn from value, not from the local textState, so they show what
                    // the caller accepted.
                    value.forEach { digit ->
                        ContinueButton(
                            text = digit.toString(),
                            isActive = isActive,
                            isEnabled = isEnabled,
                            onClick = focusAndShowKeyboard,
                        )
                    }
                }
            }
        },
    )
}

/**
 * Header for a phone restore: for the missed-call method a call badge sits above the number.
 */
@Composable
internal fun SentToMethod(
    method: RegMethod,
    phone: String,
    color: Color,
) {
    Container(color) {
        if (method == RegMethod.Miss) {
            CallHint(color)
        }
        PhoneHint(phone, color)
    }
}

/**
 * Full-width large button with the CUSTOM variant and dialog colours; shared by the confirm and
 * resend actions.
 */
@Composable
internal fun ActionButton(
    text: String,
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    StyledButton(
        modifier = Modifier.fillMaxWidth(),
        text = text,
        size = ButtonSize.L,
        variant = ButtonVariant.CUSTOM,
        colors = dialogButtonColors(),
        enabled = isEnabled,
        onClick = { onClick() },
    )
}

/**
 * Splits whole seconds into minutes and a two-digit remainder, for example 65 gives "1:05" and 600
 * gives "10:00". Minutes are not padded.
 */
internal fun formatTimer(seconds: Int): String {
    val minutes = seconds / 60
    val rest = seconds % 60
    return "$minutes:${rest.toString().padStart(2, '0')}"
}

// Turns <b>...</b> fragments into bold spans; an unclosed tag keeps the rest as plain text
internal fun String.parseBoldTags(): AnnotatedString = buildAnnotatedString {
    // An empty string skips the loop and yields an empty AnnotatedString. A stray "</b>" with no
    // opening tag before it stays as plain text.
    val text = this@parseBoldTags
    var i = 0
    while (i < text.length) {
        val open = text.indexOf("<b>", i)
        if (open < 0) {
            append(text.substring(i))
            return@buildAnnotatedString
        }
        append(text.substring(i, open))
        // 3 is the length of "<b>", so the bold content starts right after the opening tag.
        val contentStart = open + 3
        val close = text.indexOf("</b>", contentStart)
        if (close < 0) {
            append(text.substring(contentStart))
            return@buildAnnotatedString
        }
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(text.substring(contentStart, close))
        }
        // 4 is the length of "</b>". Example: "Sent to <b>+7</b>." appends "Sent to ", then a bold
        // "+7", then jumps past the tag, finds no further "<b>" and appends "." as plain text.
        i = close + 4
    }
}

/** The number with a leading "+", added unless it is there already. */
internal fun String.formattedPhoneWithPlus(): String = if (startsWith("+")) this else "+$this"

/** The messengers' own brand colours for their code methods. */
private object RegMethodColors {
    val viber = Color(0xFF7360F2)
    val telegram = Color(0xFF2AABEE)
    val whatsApp = Color(0xFF25D366)
}
