/*
 * Lays out one PlanTab for each entry in a full-width row, gives each an equal share through
 * weight 1f, and marks the tab that equals selected.
 */
package app.billing.plans

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import common.tabBarStyle
import app.theme.LocalAppColors
@Composable
fun TabRow(
    tabs: List<TabType>,
    selected: TabType,
    modifier: Modifier,
    onTabSelected: (TabType) -> Unit
) {
    // Padding comes after background in the chain, so the background also fills the 12 dp and 4 dp
    // inset.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.tabsBackground)
            .tabBarStyle()
            .padding(
                horizontal = 12.dp,
                vertical = 4.dp
            )
    ) {
        tabs.forEach { tab ->
            val isSelected = tab == selected
            // Each click reports its own tab; the selection is not changed here.
            PlanTab(
                modifier = Modifier.weight(1f),
                tab = tab,
                selected = isSelected
            ) { onTabSelected(tab) }
        }
    }
}
