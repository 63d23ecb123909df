/*
 * Shows two labelled toggles, either stacked in a column or side by side in a row, depending on
 * isCompactLayout(). The caller owns each toggle's checked state and receives changes through a
 * separate callback, and this composable keeps no state. The two layouts differ only in padding,
 * arrangement and the spacing passed to ToggleRow. Every label uses the theme's label style
 * recolored to the primary text color with an 18 sp line height, limited to one line.
 */
package app.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.theme.isCompactLayout
import app.ui.controls.ToggleRow

@Composable
fun ColumnScope.SearchCardBody(
    firstChecked: Boolean,
    firstTitle: String,
    onFirstCheckedChange: (Boolean) -> Unit,
    secondChecked: Boolean,
    secondTitle: String,
    onSecondCheckedChange: (Boolean) -> Unit,
) {
    // The value only picks the layout: true stacks the toggles, and false places them in one row.
    val isMultipleSelection = isCompactLayout()
    if (isMultipleSelection) {
        // The column gets 4 dp start, 16 dp end and 2 dp vertical padding, and spacedBy(0.dp) puts
        // the two rows directly against each other.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.dp, end = 16.dp)
                .padding(vertical = 2.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
        ) {
            // In this branch the style is built once and shared by both rows, while the row branch
            // builds the same style inline for each toggle.
            val textStyle = LocalAppTypography.current.label.copy(
                color = LocalAppColors.current.textPrimary,
                lineHeight = 18.sp,
            )
            // The stacked layout passes a spacing of 14 dp, compared with 8 dp in the side-by-side
            // layout.
            ToggleRow(
                checked = firstChecked,
                modifier = Modifier,
                text = firstTitle,
                style = textStyle,
                maxLines = 1,
                spacing = 14.dp,
                onCheckedChange = onFirstCheckedChange,
            )

            ToggleRow(
                checked = secondChecked,
                modifier = Modifier,
                text = secondTitle,
                style = LocalAppTypography.current.label.copy(
                    color = LocalAppColors.current.textPrimary,
                    lineHeight = 18.sp,
                ),
                maxLines = 1,
                spacing = 14.dp,
                onCheckedChange = onSecondCheckedChange,
            )
        }
    } else {
        // The row keeps 2 dp start and 16 dp end padding with no vertical padding, puts 6 dp
        // between the two toggles and centers them vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 2.dp, end = 16.dp)
                .padding(vertical = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both toggles share one row here, so they get the smaller 8 dp spacing to save
            // horizontal room.
            ToggleRow(
                checked = firstChecked,
                modifier = Modifier,
                text = firstTitle,
                style = LocalAppTypography.current.label.copy(
                    color = LocalAppColors.current.textPrimary,
                    lineHeight = 18.sp,
                ),
                maxLines = 1,
                spacing = 8.dp,
                onCheckedChange = onFirstCheckedChange,
            )

            ToggleRow(
                checked = secondChecked,
                modifier = Modifier,
                text = secondTitle,
                style = LocalAppTypography.current.label.copy(
                    color = LocalAppColors.current.textPrimary,
                    lineHeight = 18.sp,
                ),
                maxLines = 1,
                spacing = 8.dp,
                onCheckedChange = onSecondCheckedChange,
            )
        }
    }
}
