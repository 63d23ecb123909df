/*
 * Renders a fixed "Drawer" label with 16 dp padding as drawer content.
 */
package app.ui.actions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun DrawerContent(scope: ColumnScope) {
    Text("Drawer", modifier = Modifier.padding(16.dp))
}
