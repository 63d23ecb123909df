/*
 * Splits the full size into a weighted box on top, whose content is centred and scrollable, and an
 * optional content slot below at its natural height.
 */
package app.overlay2

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ads.nativead.NavItem

internal val friendsConfig = NavItem.Config(
    type = NavItem.Type.Friends,
    size = NavItem.Size.Small,
)

@Composable
internal fun EmptyListColumn(
    content: @Composable () -> Unit = EmptyComposable,
    bottom: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Weight gives the box whatever height content leaves over; with the default
        // EmptyComposable the box takes the full height.
        BoxWithConstraints(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
        ) {
            BoxWithConstraintsContent(bottom)
        }
        content()
    }
}
