/*
 * Fills the caller's column with an empty-list message followed by two service entries, each a
 * SettingsAction with icon, text and description resources and its own click callback.
 */
package app.overlay2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.listitem.ListItemContent
import app.ui6.SettingsAction
import mint.dating.R

@Composable
internal fun ColumnScope.ProfileOfTheDayEmptyContent(
    onOpenVelsaVik: () -> Unit,
    onOpenProfileUp: () -> Unit,
) {
    // Unlike the friends empty states, this item gets only horizontal padding and no button, and
    // its strings come from the friends_in_empty resources.
    ListItemContent(
        modifier = Modifier.padding(horizontal = 64.dp),
        icon = R.drawable.pic_spread_arms,
        padding = PaddingValues(
            horizontal = 20.dp,
            vertical = 10.dp,
        ),
        title = stringResource(R.string.friends_in_empty_title),
        description = stringResource(R.string.friends_in_empty_description),
    )
    // The actions sit in a nested column with their own 24dp side padding, so they span wider than
    // the message above, which is inset by 64dp.
    Column(
        Modifier.padding(
            horizontal = 24.dp,
            vertical = 4.dp,
        ),
    ) {
        SettingsAction(
            iconRes = R.drawable.icn_28_profile_of_the_day,
            text = R.string.service_profile_day_text,
            description = R.string.service_profile_day_desc,
            onClick = onOpenVelsaVik,
        )
        // Fixed 14dp gap between the two actions.
        Spacer(
            modifier = Modifier.height(14.dp),
        )
        SettingsAction(
            iconRes = R.drawable.icn_28_search_up,
            text = R.string.service_profile_up_text,
            description = R.string.service_profile_up_desc,
            onClick = onOpenProfileUp,
        )
    }
}
