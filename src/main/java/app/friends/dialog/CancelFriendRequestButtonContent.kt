/*
 * Draws a close-icon button pinned to the end of a full-width box and, on tap, passes the id of
 * the held profile to onCancel. The class is a three-argument function object, so it can be handed
 * over as a composable slot; its body reads none of its e3_2, Composer or Int parameters and works
 * only from the constructor values.
 */
package app.friends.dialog

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.Colors
import app.theme.shapeSmall
import app.ui.buttons.IconButton
import app.vo.ProfileVO
import app.layout.e3_2
import kotlin.Unit
import kotlin.jvm.functions.Function3
import mint.dating.R

class CancelFriendRequestButtonContent(
        private val onCancel: (Long) -> Unit,
        private val state: ProfileVO,
        private val enabled: Boolean,
) : Function3<e3_2, Composer?, Int, Unit> {
    @Composable
    override fun invoke(p1: e3_2, p2: Composer?, p3: Int) {
        Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd,
        ) {
            // Under the system dark theme the container is Colors.accent, otherwise Colors.muted;
            // the icon tint comes from shapeSmall either way, and enabled=false turns off the tap.
            IconButton(
                    resId = R.drawable.icn_24_close,
                    contentDescription = stringResource(R.string.base_cancel),
                    iconSize = 32f,
                    tint = shapeSmall.current.buttonContent,
                    containerColor = if (isSystemInDarkTheme()) Colors.accent else Colors.muted,
                    enabled = enabled,
                    action = ({ onCancel(state.id) })
            )
        }
    }
}
