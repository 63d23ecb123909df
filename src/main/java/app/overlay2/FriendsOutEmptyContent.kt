/*
 * Shows the friends_out empty state with the same picture, paddings and single-button layout as
 * FriendsAllEmptyContent, but with its own title, description and button text.
 */
package app.overlay2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.listitem.ButtonOptions
import app.listitem.ListItemContent
import mint.dating.R

@Composable
internal fun ColumnScope.FriendsOutEmptyContent(
    enabled: Boolean,
    onAction: () -> Unit,
) {
    // The 64dp by 24dp modifier padding wraps the item, while the 20dp by 10dp PaddingValues goes
    // to ListItemContent as its padding argument; enabled goes into ButtonOptions and onAction
    // goes straight to ListItemContent.
    ListItemContent(
        modifier = Modifier.padding(
            horizontal = 64.dp,
            vertical = 24.dp,
        ),
        icon = R.drawable.pic_spread_arms,
        padding = PaddingValues(
            horizontal = 20.dp,
            vertical = 10.dp,
        ),
        title = stringResource(id = R.string.friends_out_empty_title),
        description = stringResource(id = R.string.friends_out_empty_description),
        button = ButtonOptions(
            text = stringResource(R.string.friends_out_empty_action),
            enabled = enabled,
        ),
        onAction = onAction,
    )
}
