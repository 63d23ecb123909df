/*
 * Renders a profile header row with optional icon and image badges, the display name, the age and
 * an online dot. Each badge shows only when both its show flag and the profile's matching flag are
 * set. The name color is chosen in order: explicit textColor, then unspecified when gender
 * coloring is off, otherwise a male or female theme color.
 */
package app.profile.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.vo.ProfileVO
import app.theme.AppThemes
import androidx.compose.foundation.layout.Spacer as Divider
import com.google.android.gms.internal.measurement.za_2
import mint.dating.R
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus

@Composable
fun ProfileInfo(
    data: ProfileVO,
    showIconBadge: Boolean = false,
    showImageBadge: Boolean = false,
    colorByGender: Boolean = true,
    showOnlineStatus: Boolean = true,
    isCompact: Boolean = true,
    highlightAge: Boolean = false,
    textColor: Color? = null
) {
    val age = data.age
    // Any status other than Offline counts as online.
    val isOnline = data.onlineStatus != OnlineStatus.Offline
    // nameWeight is null while colorByGender is true, which keeps the style's weight. The age
    // reuses it only when highlightAge is set.
    val nameWeight = if (!colorByGender) FontWeight.j else null
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (showIconBadge && data.hasIconBadge) {
            // The !! below throws if the theme supplies no icon badge, so the theme must provide
            // one whenever a profile can have hasIconBadge. The same rule applies to the image
            // badge.
            val badge = AppThemes.LocalIcons.current.iconBadge
            Icon(
                painter = badge!!,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = AppThemes.LocalColors.current.iconBadgeTint
            )
            za_2.b(Modifier, 4, currentComposer)
        }
        if (showImageBadge && data.hasImageBadge) {
            val badge = AppThemes.LocalIcons.current.imageBadge
            Image(
                painter = badge!!,
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            za_2.b(Modifier, 4, currentComposer)
        }
        // Falls back to the profile name when no override exists
        val name = nameOverride(data.id) ?: data.name
        val color = when {
            textColor != null -> textColor
            !colorByGender -> Color.Unspecified
            else -> when (data.gender) {
                Gender.Male -> AppThemes.LocalColors.current.maleNameColor
                else -> AppThemes.LocalColors.current.femaleNameColor
            }
        }
        Text(
            text = name,
            modifier = Modifier.weight(1f, false),
            color = color,
            fontWeight = nameWeight,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = AppThemes.textStyle(LocalTextStyle.current)
        )
        // Ages of zero or below are hidden. For example, age 27 renders as ", 27" right after the
        // name.
        if (age > 0) {
            Text(
                text = ", $age",
                fontWeight = if (!highlightAge) null else nameWeight,
                maxLines = 1,
                style = AppThemes.textStyle(LocalTextStyle.current)
            )
        }
        // The dot needs both showOnlineStatus and a non-Offline status, and it sits 5dp after the
        // name or age.
        if (showOnlineStatus && isOnline) {
            Divider.draw(Modifier.width(5.dp))
            Image(
                painter = painterResource(R.drawable.ic_status_online),
                contentDescription = null,
                modifier = Modifier.size(6.dp)
            )
        }
    }
}
