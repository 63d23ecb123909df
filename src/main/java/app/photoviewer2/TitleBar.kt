/*
 * Renders a 56dp toolbar row with a back button at the start and a title, plus an optional
 * subtitle, centred across the full width. An overflow button is added at the end only when a menu
 * callback is given. The public composable re-tints the supplied menu entries with the theme
 * accent and passes them to the private menu composable. That composable keeps its own open/closed
 * flag in remembered state.
 */
package app.photoviewer2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.compose2.WordIconButton
import app.theme.LocalThemeColors
import app.theme.LocalAppTypography as LocalThemeTypography
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.vo.MenuItemVO
import mint.dating.R

/**
 * Toolbar with a back button, a centred title with an optional subtitle and, when
 * [onMenuClick] is set, an overflow menu built from [menuItems].
 */
@Composable
fun showTitleBar(
    title: String,
    subtitle: String?,
    titleStyle: TextStyle = LocalThemeTypography.current.toolbarTitle,
    backgroundColor: Color = LocalThemeColors.current.toolbarBackground,
    contentColor: Color = LocalThemeColors.current.toolbarContent,
    onBackClick: () -> Unit,
    onMenuClick: (() -> Unit)? = null,
    menuItems: List<MenuItemVO>? = null
) {
    // Children are stacked in a Box, so the full-width title Column overlaps the back button.
    // CenterStart keeps the button at the left edge, while the Column centres the text across the
    // whole bar rather than in the space left after the button.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor, RectangleShape)
            .height(56.dp)
            .padding(horizontal = 4.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        // The back button is tinted with contentColor and uses the back-to-actions string as its
        // accessibility label.
        WordIconButton(
            rememberVectorPainter(Icons.AutoMirrored.Filled.ArrowBack),
            stringResource(R.string.conversation_activity_back_to_actions),
            contentColor,
            onBackClick
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title and subtitle take their colour from the theme's toolbarText, not from the
            // contentColor parameter.
            Text(
                text = title,
                color = LocalThemeColors.current.toolbarText,
                style = titleStyle
            )
            // With a null subtitle only the title line is drawn, so the single line stays centred
            // in the Column.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = LocalThemeColors.current.toolbarText,
                    style = LocalThemeTypography.current.toolbarSubtitle
                )
            }
        }
        // Only the presence of onMenuClick decides whether the menu appears. If menuItems is null,
        // the button still shows and opens an empty drop-down.
        if (onMenuClick != null) {
            Box(modifier = Modifier.align(Alignment.CenterEnd)) {
                // Menu entries are re-tinted with the theme's accent colour.
                val items = (menuItems ?: emptyList()).map { item ->
                    MenuItemVO(item.title, item.icon, LocalThemeColors.current.accent, item.action)
                }
                // The re-tinted list is built on every recomposition of this block before it is
                // passed down.
                OverflowMenu(items, contentColor)
            }
        }
    }
}

/**
 * An overflow button tinted with [contentColor]; a tap opens [items] as a drop-down, and picking
 * one closes it and runs the item's action.
 */
@Composable
private fun OverflowMenu(items: List<MenuItemVO>, contentColor: Color) {
    // Remembered so the open state survives recomposition. It resets to closed when the menu
    // leaves composition.
    var expanded by remember { mutableStateOf(false) }
    Box {
        WordIconButton(rememberVectorPainter(Icons.Filled.MoreVert), stringResource(R.string.main_toolbar_menu), contentColor, { expanded = true })
        // A dismiss request, such as a tap outside the menu, only clears the flag and runs no item
        // action.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // An entry shows a leading icon only when item.icon is non-null. The icon is tinted
            // with iconTint, or with contentColor when that is null. A click clears expanded
            // before running the item's action.
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(text = item.title) },
                    leadingIcon = item.icon?.let { icon ->
                        { Icon(painter = icon, contentDescription = null, tint = item.iconTint ?: contentColor) }
                    },
                    onClick = {
                        expanded = false
                        item.action()
                    }
                )
            }
        }
    }
}
