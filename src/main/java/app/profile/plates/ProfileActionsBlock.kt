/*
 * Renders the profile's action card: a friendship button for non-friends, then a row with a
 * message button and an optional call icon. It keeps no state of its own; the profile flags and
 * the booleans decide what appears, and each button only forwards to its callback.
 */
package app.profile.plates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.location.ui.ActionButton2
import ru.dalmenix.search2.presentation.ui.components.ButtonSize
import app.location.ui.ButtonVariant
import buttons.IconButton2
import mint.dating.R
import app.vo.ProfileVO
import plates.CardPlate

@Composable
fun ProfileActionsBlock(
    profile: ProfileVO,
    canWriteMessage: Boolean,
    showCall: Boolean,
    onFriendshipSend: () -> Unit,
    onFriendshipCancel: () -> Unit,
    onMessage: () -> Unit,
    onCall: () -> Unit
) {
    CardPlate {
        // Friends get neither the friendship button nor the spacer below it, so the message row
        // sits at the top of the card.
        if (!profile.friend) {
            // A pending request replaces the add button with a cancel button, styled BRAND instead
            // of PRIMARY and wired to onFriendshipCancel rather than onFriendshipSend.
            if (profile.friendshipRequested) {
                ActionButton2(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.user_profile_info_block_remove_from_friend),
                    size = ButtonSize.XL,
                    variant = ButtonVariant.BRAND,
                    onClick = onFriendshipCancel
                )
            } else {
                ActionButton2(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.user_profile_info_block_add_to_friend),
                    size = ButtonSize.XL,
                    variant = ButtonVariant.PRIMARY,
                    onClick = onFriendshipSend
                )
            }

            // The 12dp gap here matches the row's own 12dp spacing, so the spacing in the card
            // stays even.
            Spacer(modifier = Modifier.height(12.dp))
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // weight(1f) gives the message button all the row width left after the call icon and
            // the 12dp gap; with showCall false it fills the row. When canWriteMessage is false
            // the button is disabled but still visible.
            ActionButton2(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.user_profile_info_block_write_message),
                size = ButtonSize.L,
                variant = ButtonVariant.BRAND,
                enabled = canWriteMessage,
                onClick = onMessage
            )
            // The call icon is left out entirely, not disabled, when showCall is false.
            if (showCall) {
                IconButton2(
                    painterResource(id = R.drawable.ic_call),
                    null,
                    ButtonSize.ICON_L,
                    ButtonVariant.BRAND,
                    false,
                    onCall
                )
            }
        }
    }
}
