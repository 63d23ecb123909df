/*
 * Draws the frame around a text field's inner input. It is a rounded, bordered row with an
 * optional leading label, the input or a placeholder in the middle, and an optional drop-down
 * arrow. All display state is fixed in the constructor, and invoke only receives the inner field
 * to place. A change of focus, text or error state therefore needs a new instance.
 */
package app.country.picker

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import mint.dating.R
import app.theme.LocalAppColors
class PhoneTextFieldDecoration(
    private val isError: Boolean,
    private val shape: RoundedCornerShape,
    private val label: String?,
    private val hideLabel: Boolean,
    private val width: Dp,
    private val focused: Boolean,
    private val textFieldValue: TextFieldValue,
    private val placeholder: String,
    private val showDropdown: Boolean,
    private val suffix: String?
) : (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // The border switches to the error colour whenever isError is set and uses the primary
        // colour otherwise.
        val borderColor = colorResource(
            if (isError) R.color.tabor_frame_error_text_color else R.color.base_color_primary
        )
        // The border is drawn first. Clip comes before background, so the plain rectangle fill is
        // cut to the rounded shape. The padding then insets the content inside that fill.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .border(1.dp, borderColor, shape)
                .clip(shape)
                .background(LocalAppColors.current.inputBackground, RectangleShape)
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label shows only when it is non-null and not hidden, and it is followed by a 4dp
            // gap.
            if (label != null && !hideLabel) {
                Text(
                    text = label,
                    color = colorResource(R.color.tabor_base_primary_text_color),
                    fontSize = 24.sp
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
            // The input is shown once focused or filled, otherwise the placeholder
            Crossfade(
                targetState = focused || textFieldValue.text.isNotEmpty() || placeholder.isBlank(),
                modifier = Modifier.widthIn(min = width).weight(1f)
            ) { showInput ->
                if (showInput) {
                    // weight(1f) gives this slot whatever the label and arrow leave, but never
                    // less than width.
                    innerTextField()
                } else {
                    // Reached only while the field is unfocused and empty and the placeholder has
                    // visible text; a blank placeholder goes straight to the input.
                    Text(
                        text = placeholder,
                        color = colorResource(R.color.tabor_base_primary_text_color)
                    )
                }
            }
            if (showDropdown) {
                // The null content description keeps this arrow silent for accessibility services.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_drop_down_20dp),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).wrapContentSize(),
                    tint = colorResource(R.color.tabor_base_primary_text_color)
                )
            }
        }
    }
}
