/*
 * Draws a small online dot before the content that follows, or a blank of the same width when the
 * dot should not show.
 */
package app.profile.plates

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import mint.dating.R
import app.vo.ProfileVO
import ru.dalmenix.structures.enums.OnlineStatus

@Composable
fun OnlineStatusBlock(profile: ProfileVO) {
    // The dot shows only for a status other than Offline on live data, so a profile loaded from
    // cache never shows it, even if its stored status was online.
    if (profile.onlineStatus != OnlineStatus.Offline && !profile.isFromCache) {
        Box(modifier = Modifier.padding(end = 5.dp)) {
            Image(
                painter = painterResource(id = R.drawable.ic_status_online),
                contentDescription = null,
                modifier = Modifier.size(6.dp)
            )
        }
    } else {
        // 11dp is the dot's footprint, a 6dp image plus 5dp end padding, so the content that
        // follows keeps its position in both branches.
        Spacer(modifier = Modifier.width(11.dp))
    }
}
