/*
 * Renders one dropdown entry per month name in dateUiState.months, run as an extension on
 * ColumnScope so it can be placed inside a dropdown menu's column. A pick reports the month's list
 * position and closes the menu by writing false into the shared expanded state.
 */
package ru.dalmenix.search2.activities.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Suppress("FunctionName")
private class MonthMenuItems(
    private val dateUiState: SettingsBirthDateViewModel.DateUiState,
    private val onMonthChanged: (Int) -> Unit,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The callback receives the zero-based list index, so the first name in months yields
        // onMonthChanged(0).
        dateUiState.months.forEachIndexed { index, month ->
            val onClick = remember(onMonthChanged, index) {
                {
                    onMonthChanged(index)
                    // Closing the menu here, after reporting the choice, hides the dropdown as
                    // soon as any month is picked.
                    expanded.value = false
                }
            }
            DropdownMenuItem(
                modifier = Modifier.fillMaxWidth(),
                onClick = onClick,
            ) {
                Text(text = month)
            }
        }
    }
}
