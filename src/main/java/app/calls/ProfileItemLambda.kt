package app.calls

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import icons.ActionIcon
import icons.IconSize
import mint.dating.R
import app.vo.ProfileVO
import ru.dalmenix.search2.data.CallHistoryWithProfileData

// Call button, shown only for profiles that are neither ignored nor blocked.
fun ProfileItemLambda(
    callHistoryData: CallHistoryWithProfileData,
    owner: CallHistoryFragment
): @Composable RowScope.(ProfileVO) -> Unit = {
    if (!callHistoryData.profileData.profileInfo.isIgnored && !callHistoryData.profileData.profileInfo.isBlocked) {
        // The click action is remembered per row profile and fragment, so it is rebuilt only when
        // either changes. ProfileCallAction kind 0 receives both when it runs.
        ActionIcon(
            painter = painterResource(R.drawable.ic_call_outline),
            size = IconSize.ICON_XS,
            onClick = remember(it, owner) { ProfileCallAction(0, owner, it) }
        )
    }
}
