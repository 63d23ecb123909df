/*
 * Shows a badged menu icon that opens a context menu of the given items. The open flag is local
 * remembered state: the icon tap sets it, and the menu's dismiss callback and each item's callback
 * clear it.
 */
package app.location.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.vo.MenuItemVO
import app.ui6.SelectableCard
import app.ui.menu.ContextMenu
import mint.dating.R
import app.graphics.layer.j1_2

@Composable
fun showOverflowMenu(
    items: List<MenuItemVO>,
    state: j1_2? = null,
    expanded: Boolean = true,
    onDismiss: () -> Unit = {}
) {
    Box(contentAlignment = Alignment.c) {
        // Starts false, so the menu is closed on first composition.
        val isMenuOpen = remember { mutableStateOf(false) }

        // Tapping calls onDismiss before opening the menu. The expanded parameter only sets the
        // icon's enabled state and does not open anything.
        CounterBadge(
            resourceId = R.drawable.icn_24_dot_menu,
            enabled = expanded,
            dynamicBadge = state,
            onClick = {
                onDismiss()
                isMenuOpen.value = true
            }
        )

        // anchor for the menu, placed over the icon
        Box(
            modifier = Modifier.padding(12.dp).size(24.dp),
            contentAlignment = Alignment.a
        ) {
            // The menu's visibility follows the open flag.
            ContextMenu(isMenuOpen.value, { isMenuOpen.value = false }) {
                // Each item gets a callback that clears the open flag.
                items.forEach { item ->
                    SelectableCard(item, { isMenuOpen.value = false })
                }
            }
        }
    }
}
