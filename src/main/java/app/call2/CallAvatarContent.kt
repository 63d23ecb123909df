/*
 * Fills the call tile with the peer's photo, or a gender-based default avatar when there is no
 * photo. It can add a dimmed microphone-off layer over the same bounds.
 */
package app.call2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender
import mint.dating.R

@Composable
fun CallAvatarContent(
    photo: Painter?,
    profileInfo: ProfileData.ProfileInfo,
    micEnabled: Boolean?
) {
    // A null photo falls back to a drawable: the female default only for Gender.Female, and the
    // male default for every other value.
    Image(
        photo
            ?: painterResource(
                (if (profileInfo.gender == Gender.Female) R.drawable.no_avatar_female
                else R.drawable.no_avatar_male)
            ),
        null,
        modifier = Modifier.fillMaxSize().padding(8.dp)
            .clip(RoundedCornerShape(16.dp)),
    )

    // Dimmed overlay with a crossed-out microphone while the microphone is off
    if (micEnabled == false)
        // Uses the same fill, 8dp padding and 16dp corner clip as the image above, so the
        // half-transparent black layer covers the photo exactly. A null micEnabled, like true,
        // draws no layer.
        Box(
            modifier = Modifier.fillMaxSize().padding(8.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color.Black.copy(alpha = 0.5f), RectangleShape)
        ) {
            Image(
                painterResource(R.drawable.icn_microphone_white_disabled),
                null,
                Modifier.align(Alignment.Center)
            )
        }
}
