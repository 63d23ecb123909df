package app.chat.blocked

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ads.nativead.NativeAdItem
import app.ads.nativead.NavItem
import app.theme.LocalCustomTypography
import app.theme.LocalThemeColors
import app.vo.ProfileVO
import mint.dating.R

/** Why the chat takes no messages: the other user's profile is blocked. */
enum class BlockReason {
    BLOCKED,
}

/**
 * What the chat shows in place of its messages and input when it is closed for [reason]: the
 * other user's name and why nothing can be written, dimmed while the screen is busy. [ad] is the
 * advertisement fetched for the place, if any, shown below them.
 */
@Composable
fun BlockedChatContent(profile: ProfileVO, ad: NativeAdItem?, reason: BlockReason, isEnabled: Boolean) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp)
            .alpha(if (isEnabled) 1f else 0.5f),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = profile.name,
            color = LocalThemeColors.current.titleTextColor,
            style = LocalCustomTypography.current.title,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(
                when (reason) {
                    BlockReason.BLOCKED -> R.string.chat_blocked_text
                }
            ),
            color = LocalThemeColors.current.subtitleTextColor,
            style = LocalCustomTypography.current.body,
            textAlign = TextAlign.Center,
        )
        ad?.Content(NavItem.Size.Medium, Modifier.fillMaxWidth())
    }
}
