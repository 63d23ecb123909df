/*
 * Shows the screen for a blocked profile when the screen state holds a profile. It draws the
 * shared ProfileContent header on top, then an EmptyState below it with the stop picture and the
 * blocked-profile texts. The state's button sends DISMISS_MENU through the same onNavigate
 * callback that the header toolbar gets.
 */
package app.profile.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.userprofile.ProfileActionsFragment
import ru.dalmenix.search2.activities.userprofile.UserProfileViewModel
import app.ui.html.rememberHtmlText
import mint.dating.R

@Composable
internal fun BlockedProfile(
    screenState: UserProfileViewModel.ScreenState,
    isBlocked: Boolean,
    onNavigate: (ProfileActionsFragment.Action) -> Unit,
) {
    // With no profile in the state, nothing is drawn at all, not even the header.
    val profile = screenState.profile ?: return

    Column(modifier = Modifier.fillMaxSize()) {
        ProfileContent(
            profile = profile,
            isBlocked = isBlocked,
            onNavigate = onNavigate,
        )

        // weight(1f) inside the Column gives this state all the height left below the header.
        EmptyState(
            iconRes = R.drawable.pic_stop,
            title = stringResource(R.string.blocked_user_profile_title),
            text = rememberHtmlText(stringResource(R.string.profile_blocked_text)),
            buttonLabel = stringResource(R.string.profile_looking_more),
            modifier = Modifier.weight(1f),
            onClick = {
                onNavigate(
                    ProfileActionsFragment.Action.DISMISS_MENU
                )
            },
        )
    }
}
