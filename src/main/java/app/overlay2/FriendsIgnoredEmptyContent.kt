/*
 * Shows the ignored-friends empty state by passing ListItemContent only a title and a description
 * read from string resources, with no icon, modifier or button argument.
 */
package app.overlay2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.listitem.ListItemContent
import mint.dating.R

@Composable
internal fun ColumnScope.FriendsIgnoredEmptyContent() {
    val title = stringResource(R.string.friends_ignored_empty_title)
    val description = stringResource(R.string.friends_ignored_empty_description)
    ListItemContent(
        title = title,
        description = description,
    )
}
