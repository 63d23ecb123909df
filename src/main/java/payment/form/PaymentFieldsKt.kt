/*
 * Defines shared sizes and keyboard settings for the payment card form, plus a reusable bordered
 * text field. cardNumberField tracks its own focus through a remembered interaction source. On
 * each recomposition it derives the border color, label visibility and height from focus, enabled
 * state, label and error text. The caller owns the value and receives edits through onValueChange.
 * IME actions and help clicks go to optional callbacks.
 */
package payment.form

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.compose2.WordIconButton
import app.theme.AppThemes
import app.ui.compose.HorizontalSpacer
import app.ui.compose.VerticalSpacer
import mint.dating.R

@JvmField
val collapsedHeight = 56f

@JvmField
val expandedHeight = 60f

/**
 * Every option set except the email one uses ImeAction.Next, so only the email field offers Done.
 */
val CardNumberKeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
val ExpirationKeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next)
val CvcKeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Next)
/**
 * Characters capitalization asks the keyboard to type capitals; it does not change text that is
 * already entered.
 */
val OwnerKeyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters, imeAction = ImeAction.Next)
val EmailKeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done)

@Composable
fun cardNumberField(
    value: String,
    placeholder: String = "",
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    supportingText: String? = null,
    keyboardOptions: KeyboardOptions,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onHelpClick: (() -> Unit)? = null,
    onImeAction: (() -> Unit)? = null,
    enabled: Boolean,
) {
    val colors = AppThemes.colors.current
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val shape = AppThemes.shapes.current.input
    // Error wins over focus: any supportingText paints the error border even while the field is
    // focused. Focus shows the accent color only when the field is enabled.
    val borderColor = when {
        supportingText != null -> colors.fieldBorderError
        isFocused && enabled -> colors.accent
        else -> colors.border
    }
    // The label moves up as a caption once the field is focused or holds text. Otherwise it serves
    // as the hint inside the empty field.
    val isLabelVisible = label != null && (isFocused || value.isNotEmpty())
    // With a large font and a label, the caption and the text are stacked, so the row grows from
    // 56 to 60.
    val height = if (AppThemes.isLargeFontScale() && label != null) expandedHeight else collapsedHeight
    // A disabled field is drawn at half opacity, including its help button and error text.
    Column(modifier.alpha(if (enabled) 1.0f else 0.5f)) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(height.dp)
                .background(colors.surfaceSecondary, shape)
                .border(1.dp, borderColor, shape)
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The KeyboardActions lambda runs for any IME action, so onImeAction fires for Next
            // and Done alike.
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.weight(1.0f),
                enabled = enabled,
                textStyle = AppThemes.typography.current.body.copy(color = colors.textPrimary),
                keyboardOptions = keyboardOptions,
                keyboardActions = KeyboardActions { onImeAction?.invoke() },
                singleLine = true,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                cursorBrush = SolidColor(colors.accent),
                decorationBox = { innerTextField ->
                    Column {
                        if (isLabelVisible) {
                            Text(label.orEmpty(), color = colors.textSecondary, style = AppThemes.typography.current.caption)
                        }
                        if (value.isEmpty()) {
                            // When the value is empty and the caption is shown, the hint is the
                            // placeholder. Otherwise the hint is the label, or the placeholder
                            // when there is no label. An unfocused empty field with label "Number"
                            // therefore shows "Number" as its hint.
                            Text(if (isLabelVisible) placeholder else label ?: placeholder, color = colors.textHint, style = AppThemes.typography.current.body)
                        }
                        innerTextField()
                    }
                },
            )
            // The help button, its word under the icon, appears only with a click handler. It sits after
            // a 12 gap and is disabled together with the field.
            if (onHelpClick != null) {
                HorizontalSpacer(12)
                WordIconButton(
                    painterResource(R.drawable.icn_xs_question_grey),
                    stringResource(R.string.nav_faq),
                    LocalContentColor.current,
                    onHelpClick,
                    enabled = enabled,
                )
            }
        }
        // The error text is indented 12 dp to line up with the input text inside the bordered row.
        if (supportingText != null) {
            VerticalSpacer(4)
            Text(
                supportingText,
                Modifier.padding(horizontal = 12.dp),
                color = colors.errorText,
                style = AppThemes.typography.current.caption,
            )
        }
    }
}
