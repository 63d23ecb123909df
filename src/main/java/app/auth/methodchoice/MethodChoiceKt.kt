/*
 * Shows a modal sheet that offers registration methods for a phone number. methodChoiceSheet is
 * the entry point: it shows nothing while its state is null, and otherwise hands the state's title
 * and methods to showPhoneSheet. showPhoneSheet clears focus, tracks the sheet's position and
 * hosts methodChoiceScreen inside ModalSheet. That screen draws a title and a subtitle with the
 * phone in bold, then one methodButton per method; a tap passes that method to onSelect. Only
 * Telegram, WhatsApp and Viber produce visible buttons.
 */
package app.auth.methodchoice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import app.theme.ButtonColors
import app.theme.LocalCustomTypography
import app.theme.LocalThemeColors
import app.theme.MessengerColors
import app.ui.sheet.ModalSheet
import app.ui.sheet.SheetValue
import app.auth.methodchoice.SheetCallbackAdapter
import mint.dating.R
import ru.dalmenix.search2.data.enums.RegMethod
import ru.dalmenix.search2.utils.formattedPhoneWithAreaCode

@Composable
fun methodButton(spec: RegMethod, callback: () -> Unit) {
    // Only messenger methods get a button; the other methods render nothing
    val spanOrNull: LabeledSpan? = when (spec) {
        RegMethod.Telegram -> LabeledSpan(
            MessengerColors.telegram, MessengerColors.telegramPressed, R.drawable.ic_messenger_telegram, "Telegram"
        )
        RegMethod.WhatsApp -> LabeledSpan(
            MessengerColors.whatsApp, MessengerColors.whatsAppPressed, R.drawable.ic_messenger_whatsapp, "WhatsApp"
        )
        RegMethod.Viber -> LabeledSpan(
            MessengerColors.viber, MessengerColors.viberPressed, R.drawable.ic_messenger_viber, "Viber"
        )
        RegMethod.Sms, RegMethod.Voice, RegMethod.Miss, RegMethod.ReceiveCall -> null
    }
    // Returning early from a composable emits no UI. A non-messenger entry therefore takes no slot
    // in the parent column, and spacedBy adds no gap for it.
    val span = spanOrNull ?: return
    val transparent = Color.Transparent
    StyledButton(
        Modifier.fillMaxWidth(),
        span.label,
        ButtonSize.L,
        ButtonVariant.CUSTOM,
        ButtonColors(transparent, transparent, transparent, span.offset, span.length, span.offset),
        false,
        false,
        false,
        false,
        false,
        null,
        painterResource(
            span.index
        ),
        null,
        null,
        false,
        null,
        null,
        null,
        callback
    )
}

@Composable
fun showPhoneSheet(
    phone: String,
    methods: List<RegMethod>?,
    onSelect: (RegMethod) -> Unit,
    onDismiss: () -> Unit,
    onClosed: (() -> Unit)?,
    onSheetStateChange: ((SheetValue) -> Unit)?
) {
    val expanded = remember { mutableStateOf(false) }
    val view = LocalView.current
    val focusManager = LocalFocusManager.current
    // Because it is keyed on Unit, this runs once each time the sheet enters composition. It
    // clears focus in both the Compose focus manager and the host View.
    LaunchedEffect(Unit) {
        focusManager.clearFocus()
        view.clearFocus()
    }
    // Records whether the sheet has reached Content, then forwards every state change to the
    // caller's optional listener.
    val onStateChange: (SheetValue) -> Unit = { value ->
        expanded.value = value == SheetValue.Content
        onSheetStateChange?.invoke(value)
    }
    ModalSheet(onDismiss, onClosed, onStateChange) {
        // A null methods list becomes empty, so the sheet shows only the title and subtitle.
        methodChoiceScreen(phone, methods.orEmpty(), onSelect)
    }
}

@Composable
fun methodChoiceScreen(phone: String, methods: List<RegMethod>, onSelect: (RegMethod) -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val titleModifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp)
        val title = stringResource(R.string.code_method_choice_title)
        Text(
            title,
            titleModifier,
            color = LocalThemeColors.current.titleTextColor,
            textAlign = TextAlign.Center,
            style = LocalCustomTypography.current.text20M
        )
        Spacer(Modifier.height(4.dp))
        val subtitleModifier = Modifier.fillMaxWidth()
        val subtitleFormat = stringResource(R.string.code_method_choice_subtitle_fmt)
        val formattedPhoneWithAreaCode = formattedPhoneWithAreaCode(phone)
        val subtitleBuilder = AnnotatedString.Builder()
        // The formatted phone replaces the %1$s placeholder and is shown in a heavier weight
        val index = subtitleFormat.indexOf("%1\$s")
        // If the format has no placeholder, the phone is left out of the subtitle entirely.
        if (index < 0) {
            subtitleBuilder.append(subtitleFormat)
        } else {
            subtitleBuilder.append(
                subtitleFormat.substring(
                    0,
                    index
                )
            )
            val styleIndex = subtitleBuilder.pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
            // The finally block pops the bold style even if the append throws, so later text never
            // inherits the bold weight.
            try {
                subtitleBuilder.append(formattedPhoneWithAreaCode)
            } finally {
                subtitleBuilder.pop(styleIndex)
            }
            // Adding 4 skips the four characters of %1$s. For example, with "Code to %1$s now" the
            // index is 8, so the prefix is "Code to " and the suffix starts at 12 with " now".
            subtitleBuilder.append(
                subtitleFormat.substring(
                    index + 4
                )
            )
        }
        val subtitle = subtitleBuilder.toAnnotatedString()
        Text(
            subtitle,
            subtitleModifier,
            color = LocalThemeColors.current.subtitleTextColor,
            textAlign = TextAlign.Center,
            style = LocalCustomTypography.current.body
        )
        Spacer(
            Modifier.height(16.dp)
        )
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each lambda captures its own method, so a tap reports the entry that built that
            // button.
            for (method in methods) {
                methodButton(method) { onSelect(method) }
            }
        }
    }
}

@Composable
fun methodChoiceSheet(
    state: SheetCallbackAdapter?,
    onSelect: (RegMethod) -> Unit,
    onDismiss: () -> Unit,
    onClosed: (() -> Unit)?,
    onSheetStateChange: ((SheetValue) -> Unit)?
) {
    // A null state removes the sheet from composition, which is how the caller hides it.
    if (state == null) return
    // Keying on state rebuilds the sheet for each new state object. This resets the remembered
    // expansion flag and reruns the focus-clearing effect. Note that state.title is passed as the
    // phone argument.
    key(state) {
        showPhoneSheet(
            state.title,
            state.methods,
            onSelect,
            onDismiss,
            onClosed,
            onSheetStateChange
        )
    }
}
