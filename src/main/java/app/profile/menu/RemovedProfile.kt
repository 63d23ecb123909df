/*
 * Shows the screen for a removed profile. The layout is the same as the blocked screen: the header
 * on top and an EmptyState filling the rest. The body text is picked by the profile's gender and
 * filled in with the profile's name. The state's button sends SHOW_PROFILE_ALERT.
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
import ru.dalmenix.structures.enums.Gender

@Composable
internal fun RemovedProfile(
    screenState: UserProfileViewModel.ScreenState,
    isBlocked: Boolean,
    onNavigate: (ProfileActionsFragment.Action) -> Unit,
) {
    // As on the blocked screen, a missing profile means nothing is drawn.
    val profile = screenState.profile ?: return

    Column(modifier = Modifier.fillMaxSize()) {
        ProfileContent(
            profile = profile,
            isBlocked = isBlocked,
            onNavigate = onNavigate,
        )

        // Only Gender.Male selects the male text; every other value falls to the female one.
        val title = when (profile.gender) {
            Gender.Male -> R.string.removed_user_profile_male_title
            else -> R.string.removed_user_profile_female_title
        }

        // The title is the same for every profile. The gender-picked string is formatted with
        // profile.name as its argument and then handed to rememberHtmlText together with a second
        // argument.
        EmptyState(
            iconRes = R.drawable.pic_spread_arms,
            title = stringResource(R.string.profile_removed_restore_title),
            text = rememberHtmlText(stringResource(title, profile.name), w3.o_2.f),
            buttonLabel = stringResource(R.string.profile_looking_more),
            modifier = Modifier.weight(1f),
            onClick = {
                onNavigate(
                    ProfileActionsFragment.Action.SHOW_PROFILE_ALERT
                )
            },
        )
    }
}
