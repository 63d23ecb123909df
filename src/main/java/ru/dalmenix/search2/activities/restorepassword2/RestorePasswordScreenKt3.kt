/*
 * Renders the new-password step of a password restore flow in Jetpack Compose. NewPasswordContent
 * reads a RestorePasswordUiState and maps its newPasswordError ordinal to two things: a message
 * below the fields, and which of the two PasswordTextField inputs gets the error border. Every
 * edit and submit goes back out as a RestorePasswordEvent2 through onEvent, so the composables
 * keep no input state of their own. RulesSection and RulesList draw a static card of password
 * rules above the fields, and all colors are read from LocalAppColors.current.
 */
package ru.dalmenix.search2.activities.restorepassword2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.password
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.location.ui.ButtonVariant
import app.location.ui.StyledButton
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import mint.dating.R
import app.theme.LocalAppColors
import app.restorepassword2.RestorePasswordUiState

/**
 * Single-line password input built on BasicTextField. The shape argument is passed on as keyboard
 * options and colors as keyboard actions, so the caller decides the IME button and what it
 * triggers. The password() semantics marks the field as a password for accessibility, and label
 * becomes the content description of the decoration box.
 */
@Composable
fun PasswordTextField(
    text: String,
    onValueChange: (String) -> Unit,
    hint: String,
    label: String,
    hasError: Boolean,
    shape: KeyboardOptions,
    colors: KeyboardActions,
) {
    val indicatorShape = RoundedCornerShape(16.dp)
    // The border switches to the error color whenever hasError is true, and the caller derives
    // that flag for each field from the error ordinal.
    val indicatorColor = if (hasError) LocalAppColors.current.fieldBorderError else LocalAppColors.current.fieldBorder
    BasicTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = false) { password() },
        textStyle = TextStyle(
            color = LocalAppColors.current.textPrimary,
            fontSize = 18.sp,
            lineHeight = 22.sp
        ),
        keyboardOptions = shape,
        keyboardActions = colors,
        singleLine = true,
        maxLines = 1,
        cursorBrush = SolidColor(LocalAppColors.current.accent),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, indicatorColor, indicatorShape)
                    .padding(horizontal = 16.dp, vertical = 14.dp)
                    .semantics { contentDescription = label }
            ) {
                // The hint shares the Box with innerTextField, so it shows under the cursor only
                // while text is empty and disappears with the first typed character.
                if (text.isEmpty()) {
                    Text(text = hint)
                }
                innerTextField()
            }
        }
    )
}

/**
 * Values come only from uiState and changes leave only through onEvent, so the caller must feed
 * the new text back in uiState or the fields will not change as the user types.
 */
@Composable
internal fun NewPasswordContent(
    uiState: RestorePasswordUiState,
    onEvent: (RestorePasswordEvent2) -> Unit,
) {
    val focusManager = LocalFocusManager.current

    val error = uiState.newPasswordError

    // Error ordinals: 0 - new password empty, 1 - repeat empty, 2 - mismatch, 3 - invalid password
    val errorText = when (error?.ordinal) {
        // No error maps to null, which keeps the message block hidden; for the other ordinals the
        // resource id is turned into a string by the let after the when.
        null -> null
        0 -> R.string.restore_password_new_password_empty_error_v2
        1 -> R.string.restore_password_new_password_repeat_empty_error_v2
        2 -> R.string.restore_password_new_password_mismatch_error_v2
        3 -> R.string.restore_password_new_password_invalid_error_v2
        else -> throw NoWhenBranchMatchedException()
    }?.let { stringResource(it) }

    // The inner column takes the weighted remainder of the height and scrolls, so the button below
    // stays pinned at the bottom while the rules and fields scroll on short screens.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp)
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(top = 18.dp)
        ) {
            RulesSection()
            Spacer(modifier = Modifier.height(14.dp))
            // On the first field, the IME Next key moves focus down to the repeat field.
            PasswordTextField(
                uiState.newPassword,
                { onEvent(RestorePasswordEvent2.NewPasswordChanged(it)) },
                stringResource(R.string.restore_password_new_password_hint_v2),
                stringResource(R.string.restore_password_new_password_hint_v2),
                when (error?.ordinal) {
                    // The first field is marked for ordinals 0, 2 and 3, while ordinal 1 concerns
                    // only the repeat field and leaves this one plain.
                    null, 1 -> false
                    0, 2, 3 -> true
                    else -> throw NoWhenBranchMatchedException()
                },
                KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            )
            Spacer(modifier = Modifier.height(14.dp))
            // On the repeat field, the IME Done key sends CreateNewPasswordClicked directly,
            // without the isLoading and empty-field checks that gate the button.
            PasswordTextField(
                uiState.newPasswordRepeat,
                { onEvent(RestorePasswordEvent2.NewPasswordRepeatChanged(it)) },
                stringResource(R.string.restore_password_new_password_repeat_hint_v2),
                stringResource(R.string.restore_password_new_password_repeat_hint_v2),
                when (error?.ordinal) {
                    // This mirrors the rule above: ordinal 0 leaves this field plain, and ordinals
                    // 2 and 3 mark both fields. For example, with ordinal 2 both borders turn to
                    // the error color and the mismatch message shows.
                    null, 0 -> false
                    1, 2, 3 -> true
                    else -> throw NoWhenBranchMatchedException()
                },
                KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                KeyboardActions(onDone = { onEvent(RestorePasswordEvent2.CreateNewPasswordClicked) }),
            )
            // Text needs a non-null string, so orEmpty is used; when errorText turns null, the
            // block animates out showing an empty string.
            AnimatedVisibility(visible = errorText != null) {
                Text(text = errorText.orEmpty())
            }
        }
        // Enabled once either field holds text and no request runs.
        StyledButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 8.dp),
            text = stringResource(R.string.restore_password_new_button),
            size = ButtonSize.L,
            variant = ButtonVariant.BRAND,
            enabled = !uiState.isLoading &&
                (uiState.newPassword.isNotEmpty() || uiState.newPasswordRepeat.isNotEmpty()),
            loading = uiState.isLoading,
            onClick = { onEvent(RestorePasswordEvent2.CreateNewPasswordClicked) },
        )
    }
}

/**
 * The card background follows the device dark-mode setting through isSystemInDarkTheme, and picks
 * one of two LocalAppColors card colors.
 */
@Composable
fun RulesSection() {
    val backgroundColor = if (isSystemInDarkTheme()) {
        LocalAppColors.current.cardBackgroundDark
    } else {
        LocalAppColors.current.cardBackgroundLight
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(backgroundColor)
            .padding(horizontal = 14.dp, vertical = 12.dp)
    ) {
        val title = stringResource(R.string.restore_password_new_rules_title)
        Text(
            text = title,
            color = LocalAppColors.current.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp
        )
        // Vertical rhythm inside the card is 16 dp from the title to the list and 18 dp from the
        // list to the warning note.
        Spacer(modifier = Modifier.height(16.dp))
        RulesList()
        Spacer(modifier = Modifier.height(18.dp))
        val partiallyNote = stringResource(R.string.restore_password_new_rules_warning)
        Text(
            text = partiallyNote,
            color = LocalAppColors.current.textPrimary,
            fontSize = 16.sp,
            lineHeight = 19.sp
        )
    }
}

/**
 * Lists the rules as three fixed string resources, one row per rule, in resource order.
 */
@Composable
fun RulesList() {
    val items = listOf(
        stringResource(R.string.restore_password_new_rule_length),
        stringResource(R.string.restore_password_new_rule_symbols),
        stringResource(R.string.restore_password_new_rule_simple_combinations),
    )
    Column(modifier = Modifier.fillMaxWidth()) {
        items.forEachIndexed { index, text ->
            Row(modifier = Modifier.fillMaxWidth()) {
                // The marker column is a fixed 14 dp wide and the rule text takes weight 1f, so
                // wrapped lines of a rule stay aligned after the marker.
                Text(
                    text = "\u2022",
                    modifier = Modifier.width(14.dp),
                    color = LocalAppColors.current.textPrimary,
                    fontSize = 16.sp,
                    lineHeight = 19.sp
                )
                Text(
                    text = text,
                    modifier = Modifier.weight(1f),
                    color = LocalAppColors.current.textPrimary,
                    fontSize = 16.sp,
                    lineHeight = 19.sp
                )
            }
            // Gaps go only between rows. With three items, indices 0 and 1 get a 4 dp spacer and
            // index 2 (lastIndex) gets none, so the 18 dp spacer in RulesSection alone sets the
            // space before the note.
            if (index != items.lastIndex) {
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }
}
