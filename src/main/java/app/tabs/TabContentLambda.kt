/*
 * Lays out the content of one tab: a single-line label styled by selection state, followed by an
 * optional rounded counter badge. The caller supplies both label styles and the counter style. The
 * badge text is passed through themedTextStyle, and its background comes from the current theme
 * colors.
 */
package app.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.LocalThemeColors
import app.theme.themedTextStyle
import mint.dating.R

/**
 * Counter may be null, zero or negative, and in each of those cases only the label is drawn.
 */
@Composable
internal fun drawTabContent(
    label: String,
    selected: Boolean,
    unselectedTextStyle: TextStyle,
    selectedTextStyle: TextStyle,
    counter: Int?,
    counterStyle: TextStyle
) {
    // The fixed 44dp height and 120dp minimum width keep short-label tabs the same size.
    Row(
        modifier = Modifier
            .height(44.dp)
            .widthIn(min = 120.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A label longer than the space it gets is cut to one line with an ellipsis.
        Text(
            text = label,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = if (selected) selectedTextStyle else unselectedTextStyle
        )

        // the counter badge is shown only for positive values
        val count = counter?.takeIf { it > 0 }
        if (count != null) {
            // A 4dp gap separates the label from the badge.
            Spacer(modifier = Modifier.width(4.dp))

            // An 18dp height with a 9dp corner radius makes a one-digit badge a circle and wider
            // counts a pill. The badge is shifted 1dp up.
            Box(
                modifier = Modifier
                    .height(18.dp)
                    .widthIn(min = 18.dp)
                    .offset(y = (-1).dp)
                    .background(LocalThemeColors.current.counterBackground, RoundedCornerShape(9.dp)),
                contentAlignment = Alignment.Center
            ) {
                // counters above 99 show the max counter label instead of the number
                val text = if (count > 99) {
                    // For example, 100 shows the max counter string, while 99 shows "99".
                    stringResource(R.string.max_counter_label)
                } else count.toString()

                // Horizontal padding of 4dp gives two-digit counts room inside the pill.
                Text(
                    text = text,
                    modifier = Modifier.padding(horizontal = 4.dp),
                    style = themedTextStyle(counterStyle)
                )
            }
        }
    }
}
