/*
 * Holds one shared composable lambda that draws the drawer's padded "Drawer" text inside a column.
 */
package ru.dalmenix.search2.core_ui.layout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletons {
    /**
     * As a val on an object, every caller reuses this same lambda instance.
     */
    val drawerContent: @Composable ColumnScope.() -> Unit = {
        Text(
            text = "Drawer",
            modifier = Modifier.padding(16.dp),
        )
    }

}
