/*
 * Lays out a reject button and an accept button for one profile in a row pushed to the end of the
 * full width, and each button reports the profile's id to its own callback. Like the other slot
 * classes here, it is a three-argument function object whose body ignores its parameters and works
 * only from constructor values.
 */
package app.friends.dialog

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.Colors
import app.theme.shapeSmall
import app.ui.buttons.IconButton
import app.vo.ProfileVO
import app.layout.e3_2
import kotlin.Unit
import kotlin.jvm.functions.Function3
import mint.dating.R

class FriendRequestActions(
        private val onReject: (Long) -> Unit,
        private val onAccept: (Long) -> Unit,
        private val state: ProfileVO,
        private val enabled: Boolean,
        private val acceptEnabled: Boolean,
) : Function3<e3_2, Composer?, Int, Unit> {
    @Composable
    override fun invoke(p1: e3_2, p2: Composer?, p3: Int) {
        Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd,
        ) {
            // Reject comes first and accept second, with 8 dp between them, and the row centres
            // both 32-size icons vertically.
            Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
            ) {
                // Reject follows enabled while accept follows acceptEnabled, so accept can be
                // turned off on its own: enabled=true with acceptEnabled=false leaves only reject
                // tappable.
                IconButton(
                        resId = R.drawable.icn_24_close,
                        contentDescription = stringResource(R.string.friends_in_friends_reject),
                        iconSize = 32f,
                        tint = shapeSmall.current.buttonContent,
                        containerColor = if (isSystemInDarkTheme()) Colors.accent else Colors.muted,
                        enabled = enabled,
                        action = ({ onReject(state.id) })
                )

                // Accept takes its tint and container from the buttonPrimary and buttonSecondary
                // values of shapeSmall, so unlike reject it does not change with the dark-theme
                // check.
                IconButton(
                        resId = R.drawable.icn_24_done,
                        contentDescription = stringResource(R.string.friends_in_friends_accept),
                        iconSize = 32f,
                        tint = shapeSmall.current.buttonPrimary,
                        containerColor = shapeSmall.current.buttonSecondary,
                        enabled = acceptEnabled,
                        action = ({ onAccept(state.id) })
                )
            }
        }
    }
}
