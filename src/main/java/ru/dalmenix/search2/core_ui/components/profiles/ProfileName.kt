/*
 * Draws one row of a profile header: optional badge icons, the display name, ", age" and an online
 * dot. Each badge shows only when both its caller flag and the matching profile field are true,
 * and each is followed by a 4 dp gap. The name is the only weighted child, so the age and the dot
 * keep their full width and the name is cut with an ellipsis when space runs out. One flag
 * controls both the gender colour and the font weight of the name.
 */
package ru.dalmenix.search2.core_ui.components.profiles

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.search2.core_ui.theme.verticalAlignment
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus

@Composable
fun ProfileName(
    data: ProfileVO,
    showVip: Boolean = false,
    showMarked: Boolean = false,
    showUpped: Boolean = false,
    colorByGender: Boolean = true,
    showOnlineStatus: Boolean = true
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The theme image is force-unwrapped, so the theme must supply iconVip whenever a VIP
        // badge is shown; the same holds for iconStar and iconUp below.
        if (showVip && data.vip) {
            Image(
                painter = MainTheme.images.iconVip!!,
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp)
            )
            Spacer(Modifier.width(4.dp))
        }
        if (showMarked && data.marked) {
            Icon(
                painter = MainTheme.images.iconStar!!,
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp),
                tint = MainTheme.colors.profileMarkedFg
            )
            Spacer(Modifier.width(4.dp))
        }
        if (showUpped && data.upped) {
            Image(
                painter = MainTheme.images.iconUp!!,
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Spacer(Modifier.width(4.dp))
        }

        // System accounts have a predefined display name
        val name = getSystemNameById(data.id) ?: data.name

        val color = if (colorByGender) {
            // Only Male gets the male colour; every other Gender value falls to the female colour.
            when (data.gender) {
                Gender.Male -> MainTheme.colors.profileMale
                else -> MainTheme.colors.profileFemale
            }
        } else Color.Unspecified

        val style = LocalTextStyle.current.verticalAlignment()
        // With gender colouring off, the name keeps the style's colour and is set in Medium
        // weight; with it on, the weight comes from the style.
        val weight = if (colorByGender) null else FontWeight.Medium

        // weight(1f, false) gives the name only the space left after the unweighted age text and
        // dot are measured, without stretching the row to fill its parent; with a single line and
        // no wrapping, a long name ends in an ellipsis.
        Text(
            text = name,
            modifier = Modifier.weight(1f, false),
            color = color,
            fontWeight = weight,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = style
        )

        // The age has no weight or overflow setting, so it is never shortened to make room for the
        // name.
        Text(
            text = ", ${data.age}",
            maxLines = 1,
            style = LocalTextStyle.current.verticalAlignment()
        )

        // Any status other than Offline shows the dot, after a 5 dp gap.
        if (showOnlineStatus && data.onlineStatus != OnlineStatus.Offline) {
            Spacer(Modifier.width(5.dp))
            Image(painterResource(R.drawable.ic_status_online), contentDescription = null)
        }
    }
}
