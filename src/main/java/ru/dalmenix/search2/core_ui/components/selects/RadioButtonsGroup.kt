/*
 * Draws one radio row per label in a column. The row whose position equals selectedIndex is
 * checked, and a tapped row's position goes to onIndexChange.
 */
package ru.dalmenix.search2.core_ui.components.selects

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun RadioButtonsGroup(
    selectedIndex: Int,
    labels: List<String>,
    modifier: Modifier = Modifier,
    onIndexChange: (Int) -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // No selection is kept here, so an out-of-range index leaves every row unchecked until the
        // caller passes a new one back.
        labels.forEachIndexed { index, label ->
            RadioLabel(
                checked = index == selectedIndex,
                modifier = Modifier.fillMaxWidth(),
                text = label,
                onCheckedChange = {
                    onIndexChange(index)
                }
            )
        }
    }
}
