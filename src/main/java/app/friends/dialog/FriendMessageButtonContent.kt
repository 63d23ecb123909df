/*
 * Shows a small messaging button, 48 wide and titled with the messages string, that passes the
 * held profile's id to onMessage when tapped; the body reads none of its three invoke parameters.
 */
package app.friends.dialog

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.ui.button.SmallButton
import app.vo.ProfileVO
import app.layout.e3_2
import kotlin.Unit
import kotlin.jvm.functions.Function3
import mint.dating.R

class FriendMessageButtonContent(
        private val onMessage: (Long) -> Unit,
        private val state: ProfileVO,
) : Function3<e3_2, Composer?, Int, Unit> {
    @Composable
    override fun invoke(p1: e3_2, p2: Composer?, p3: Int) {
        // The system dark theme decides which of the two message icons is drawn.
        val isDark = isSystemInDarkTheme()
        SmallButton(
                iconRes = if (isDark) R.drawable.ic_friend_msg_dark else R.drawable.ic_friend_msg,
                title = stringResource(R.string.nav_messages),
                containerWidth = 48f,
                modifier = false,
                onAction = ({ onMessage(state.id) })
        )
    }
}
