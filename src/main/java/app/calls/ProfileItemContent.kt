/*
 * Draws the action at the end of a profile row in the call permissions list, picked by the
 * fragment's current list type. The allow list gets a small call button, but only for profiles
 * that are neither ignored nor blocked. The forbid list gets a close button that removes the
 * entry. Clicks go back to the fragment, which owns the list and its actions.
 */
package app.calls

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.theme.AppThemes
import app.location.ui.IconButton
import app.location.ui.IconButtonSize
import app.profile.ProfileItem
import mint.dating.R
import ru.dalmenix.search2.data.CallPermissionWithProfileData
import ru.dalmenix.search2.data.enums.CallPermissionsListType
import ru.dalmenix.search2.activities.calls.CallBlacklistFragment
import androidx.compose.material3.IconButton as MaterialIconButton

@Composable
internal fun ProfileItemContent(
    fragment: CallBlacklistFragment,
    permission: CallPermissionWithProfileData,
    item: ProfileItem
) {
    // Any list type other than Allow or Forbid draws nothing.
    if (fragment.listType.value == CallPermissionsListType.Allow) {
        // An ignored or blocked profile gets no call button, so its row has no action.
        if (!permission.profileData.profileInfo.isIgnored &&
            !permission.profileData.profileInfo.isBlocked
        ) {
            IconButton(
                painter = painterResource(R.drawable.ic_call_outline),
                size = IconButtonSize.ICON_XS,
                onClick = { fragment.startCall(item) }
            )
            AppThemes.current
        }
    } else if (fragment.listType.value == CallPermissionsListType.Forbid) {
        MaterialIconButton(onClick = { fragment.removeForbidden(item) }) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}
