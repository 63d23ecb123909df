/*
 * Shows the screen used when there is no profile to show. Unlike the blocked and removed screens,
 * it needs no screen state and always draws the header.
 */
package app.profile.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.userprofile.ProfileActionsFragment
import app.ui.html.rememberHtmlText
import mint.dating.R

@Composable
internal fun NotFoundProfile(
    isBlocked: Boolean,
    onNavigate: (ProfileActionsFragment.Action) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Null is passed as the profile, so the header is built without profile data.
        ProfileContent(
            profile = null,
            isBlocked = isBlocked,
            onNavigate = onNavigate,
        )

        // The state takes the rest of the Column's height. Its button sends SHOW_SHEET rather than
        // dismissing.
        EmptyState(
            iconRes = R.drawable.pic_spread_arms,
            title = stringResource(R.string.profile_not_found_title),
            text = rememberHtmlText(stringResource(R.string.profile_not_found_text)),
            buttonLabel = stringResource(R.string.profile_looking_more),
            modifier = Modifier.weight(1f),
            onClick = {
                onNavigate(
                    ProfileActionsFragment.Action.SHOW_SHEET
                )
            },
        )
    }
}
