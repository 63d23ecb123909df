/*
 * Renders a MenuItemVO as a dropdown menu item, with an optional leading icon before its title.
 */
package app.ui6

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.vo.MenuItemVO
import app.theme.AppTheme

@Composable
fun SelectableCard(
    data: MenuItemVO,
    onClick: (() -> Unit)? = null,
) {
    // Despite the name, these values also set 4dp top and bottom padding, and the start and end
    // values differ.
    val horizontalPadding = PaddingValues(
        start = 20.dp,
        top = 4.dp,
        end = 24.dp,
        bottom = 4.dp,
    )
    // With no onClick the item is still clickable, but a tap does nothing.
    DropdownMenuItem(
        onClick = { onClick?.invoke() },
        contentPadding = horizontalPadding,
    ) {
        if (data.icon != null) {
            // The title doubles as the icon's content description. Without iconTint, the icon uses
            // the current content color at the current content alpha.
            Icon(
                data.icon,
                contentDescription = data.title,
                modifier = Modifier.size(24.dp),
                tint = data.iconTint ?: LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
            )
            // The gap is added only with an icon, so a title without one starts right at the 20dp
            // start padding.
            Spacer(modifier = Modifier.width(12.dp))
        }
        Text(
            text = data.title,
            style = AppTheme.typography.bodyRegular,
        )
    }
}
