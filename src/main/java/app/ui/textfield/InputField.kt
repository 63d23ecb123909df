/*
 * Builds Material text-field colors from the theme and uses them to style both a BasicTextField
 * and its Material decoration box. One interaction source is shared between the two so that focus
 * changes drive the indicator color. Edits are filtered before they reach the caller, so the
 * caller's state alone decides the shown text.
 */
package app.ui.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ContentAlpha
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.LocalCustomTypography
import app.theme.LocalThemeColors
import app.theme.themedTextStyle as textStyleOf

/**
 * Multi-line text field that accepts at most [maxLength] characters,
 * followed by a dimmed counter.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InputField(
  value: String,
  maxLength: Int,
  maxLines: Int,
  minLines: Int,
  enabled: Boolean = true,
  placeholder: String?,
  onValueChange: (String) -> Unit,
) {
  Row(
    modifier = Modifier.fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Given to the decoration box as its placeholder; it renders nothing when placeholder is null.
    val placeholderContent = @Composable {
      if (placeholder != null) Text(text = placeholder)
    }
    // Remembered so that the same source survives recomposition; the text field emits focus
    // interactions into it and the decoration box reads them.
    val interactionSource = remember { MutableInteractionSource() }
    // Only the focused indicator is visible; the unfocused and disabled states show no underline.
    val colors = TextFieldDefaults.textFieldColors(
      backgroundColor = LocalThemeColors.current.inputBackground,
      focusedIndicatorColor = LocalThemeColors.current.inputIndicator,
      unfocusedIndicatorColor = Color.Transparent,
      disabledIndicatorColor = Color.Transparent,
    )
    // A twelve percent corner radius, shared by the background and the decoration box so that both
    // outlines match.
    val shape = RoundedCornerShape(12)
    // The remembered filter is rebuilt only when maxLength or onValueChange changes. With
    // maxLength 10, an edit that would make 11 characters reaches no caller, and the field keeps
    // its old value.
    BasicTextField(
      value = value,
      modifier = Modifier
        .fillMaxWidth()
        .background(colors.backgroundColor(enabled = true).value, shape)
        .heightIn(min = 160.dp),
      textStyle = textStyleOf(LocalCustomTypography.current.body)
        .copy(color = colors.textColor(enabled = true).value),
      cursorBrush = SolidColor(colors.cursorColor(isError = false).value),
      // Input longer than maxLength is dropped.
      onValueChange = remember<(String) -> Unit>(maxLength, onValueChange) {
        { text -> if (text.length <= maxLength) onValueChange(text) }
      },
      singleLine = false,
      maxLines = maxLines,
      minLines = minLines,
      interactionSource = interactionSource,
      decorationBox = { innerTextField ->
        TextFieldDefaults.TextFieldDecorationBox(
          value = value,
          innerTextField = innerTextField,
          enabled = true,
          singleLine = false,
          visualTransformation = VisualTransformation.None,
          interactionSource = interactionSource,
          placeholder = placeholderContent,
          shape = shape,
          colors = colors,
        )
      },
    )
    // Drawing at the disabled content alpha lowers the counter's contrast.
    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.disabled) {
      // For a five-character value and maxLength 100, this shows 5/100.
      Text(text = "${value.length}/$maxLength")
    }
  }
}
