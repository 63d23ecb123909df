/*
 * Draws one badge as a rounded, translucent grey chip: an optional icon picked from the badge
 * kind, a small gap, then the text with its first character upper-cased. Both icon and text take
 * their tint from the app colours and the text style from the app typography, read from
 * composition locals.
 */
package app.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import java.util.Locale
import mint.dating.R
import ru.dalmenix.search2.data.enums.Zodiac
import app.theme.LocalAppColors
import app.theme.LocalAppTypography

/**
 * ARGB colour with alpha 0x99, so every badge background is a partly see-through grey.
 */
val badgeColor = Color(0x99B1B1B1)

@Composable
fun RenderBadge(badge: BadgeModel) {
    val shape = RoundedCornerShape(8.dp)
    // Background comes before padding, so the grey fills the padded area inside the rounded shape.
    val modifier = Modifier
        .background(badgeColor, shape)
        .padding(horizontal = 8.dp, vertical = 4.dp)

    Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Interest and an Unknown zodiac sign resolve to null, which drops both the icon and the
        // spacer after it.
        val iconResId = when(badge.type) {
            BadgeType.Alcohol -> R.drawable.ic_badge_alcohol
            is BadgeType.Interest -> null
            BadgeType.Height -> R.drawable.ic_badge_height
            BadgeType.Housing -> R.drawable.ic_badge_housing
            BadgeType.Profession -> R.drawable.ic_badge_profession
            BadgeType.Smoking -> R.drawable.ic_badge_smoking
            BadgeType.Transport -> R.drawable.ic_badge_transport
            is BadgeType.ZodiacSign -> when (badge.type.type) {
                Zodiac.Unknown -> null
                Zodiac.Aquarius -> R.drawable.ic_zodiac_vodoley
                Zodiac.Fish -> R.drawable.ic_zodiac_fish
                Zodiac.Aries -> R.drawable.ic_zodiac_oven
                Zodiac.Taurus -> R.drawable.ic_zodiac_telets
                Zodiac.Gemini -> R.drawable.ic_zodiac_bliznetsi
                Zodiac.Cancer -> R.drawable.ic_zodiac_rak
                Zodiac.Leo -> R.drawable.ic_zodiac_lion
                Zodiac.Virgo -> R.drawable.ic_zodiac_deva
                Zodiac.Balance -> R.drawable.ic_zodiac_vesi
                Zodiac.Scorpio -> R.drawable.ic_zodiac_scorpion
                Zodiac.Sagittarus -> R.drawable.ic_zodiac_strelets
                Zodiac.Capricorn -> R.drawable.ic_zodiac_kozerog
            }
        }
        iconResId?.let {
            Icon(
                painter = painterResource(it),
                contentDescription = null,
                tint = LocalAppColors.current.contentColor
            )
            // The gap exists only next to an icon, so icon-less badges start their text at the
            // padding edge.
            Spacer(modifier = Modifier.width(4.dp))
        }

        // Upper-cases only the first character with Locale.ROOT so the result doesn't depend on
        // the device language, e.g. "wine" becomes "Wine"; an empty string is kept as is because
        // substring(0, 1) needs one character.
        val normalizedText = if (badge.text.isNotEmpty()) {
            badge.text.substring(0, 1).uppercase(Locale.ROOT) + badge.text.substring(1)
        } else {
            badge.text
        }

        Text(
            text = normalizedText,
            style = LocalAppTypography.current.labelText,
            color = LocalAppColors.current.contentColor
        )
    }
}
