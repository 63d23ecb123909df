/*
 * Draws the bordered input box for the password-restore screen around a text field supplied by the
 * caller, and a small spinner on the right. The caller builds one instance from its current values
 * and calls it as the field's decoration, passing in the real editable text. When the input is
 * empty, a large placeholder sits over the field. Otherwise a small caption sits above the field.
 * The instance holds no state of its own, so each recomposition needs a new instance with fresh
 * values.
 */
package app.restorepassword2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.Unit
import app.theme.LocalAppColors
/**
 * The constructor values are read only inside invoke. backgroundColor colours the 1dp border, not
 * the fill. The fill always comes from the theme's inputBackground.
 */
private class InputFieldContent(
    val backgroundColor: Color,
    val shape: Shape,
    val enabled: Boolean,
    val input: String,
    val placeholder: String,
    val displayText: String,
) {
    /**
     * Call this only from composable code, because it reads LocalAppColors. The innerTextField
     * must be placed exactly once, and both branches below do that.
     */
    @Composable
    operator fun invoke(innerTextField: @Composable (() -> Unit)) {
        // The border is drawn on the full bounds. The clip that comes after it keeps the theme
        // background inside the same shape, so the corners match. The row is at least 68dp tall.
        Row(modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 68.dp)
            .border(1.dp, backgroundColor, shape)
            .clip(shape)
            .background(LocalAppColors.current.inputBackground)
            .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the text area take all the width the spinner does not use.
            Box(modifier = Modifier
                .weight(1f)
                .heightIn(min = 68.dp),
                contentAlignment = Alignment.CenterStart) {
                // The branch depends on the raw input, not on displayText. An input holding only
                // spaces still counts as non-empty and shows the caption layout.
                if (input.isEmpty()) {
                    Text(text = placeholder,
                        color = LocalAppColors.current.textHint,
                        fontSize = 18.sp,
                        lineHeight = 22.sp,
                        textAlign = TextAlign.Start)
                    // The placeholder and the field are both Box children aligned to CenterStart,
                    // so they overlap. The cursor appears on top of the placeholder text.
                    innerTextField()
                }else {
                    // When the input is not empty, the 12sp displayText caption is stacked above
                    // the field instead of overlapping it.
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            text = displayText,
                            color = LocalAppColors.current.textHint,
                            fontSize = 12.sp,
                            lineHeight = 14.sp)

                        innerTextField()
                    }
                }
            }
            // Вызов без RowScope: анимация появления по умолчанию, а не горизонтальная
            androidx.compose.animation.AnimatedVisibility(visible = enabled) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp)
            }
        }
    }
}
