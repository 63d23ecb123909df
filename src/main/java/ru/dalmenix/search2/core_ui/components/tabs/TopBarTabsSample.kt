/*
 * Renders TopBarTabs with three sample label-number pairs, 1, and an empty callback.
 */
package ru.dalmenix.search2.core_ui.components.tabs

import androidx.compose.runtime.Composable

@Composable
fun TopBarTabsSample() {
    TopBarTabs(
        listOf("Tab 1" to 5, "Tab 2" to null, "Tab 3" to 100),
        1
    ) {  }
}
