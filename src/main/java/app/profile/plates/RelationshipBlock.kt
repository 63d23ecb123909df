/*
 * Shows a tappable card row that says whether the profile's heart is free or taken, followed by
 * either the partner name or a take prompt, and a tinted heart icon. A positive partnerId counts
 * as taken and selects the texts, the colour and which callback a tap runs.
 */
package app.profile.plates

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import mint.dating.R
import app.vo.ProfileVO
import plates.CardPlate
import ru.dalmenix.structures.enums.Gender
import app.theme.AppThemes

@Composable
fun RelationshipBlock(
    profile: ProfileVO,
    hasSympathy: Boolean,
    canSendHeart: Boolean,
    onSingle: () -> Unit,
    onTaken: (Boolean) -> Unit
) {
    // A partnerId of zero or below, for example 0L, means no partner.
    val hasPartner = profile.partnerId > 0L

    // onTaken always receives true from this block; the free case calls onSingle, which takes no
    // argument.
    val onSympathy = { if (hasPartner) {
        onTaken.invoke(true)
    } else {
        onSingle.invoke()
    } }

    CardPlate(contentPadding = PaddingValues(0.dp)) {
        // The whole row is the tap target and is enabled only when hasSympathy and canSendHeart
        // are both true. The padding sits inside the clickable, so the 16dp and 14dp margins can
        // be tapped too.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = hasSympathy && canSendHeart, onClick = onSympathy)
                .padding(horizontal = 16.dp, vertical = 14.dp)
                .clip(AppThemes.shapes.current.plate),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Taken hearts are coloured by the profile's gender, dimmed while no heart can be sent
            val heartColor = if (hasPartner) {
                // Only Gender.Male gets the male colour; every other gender value falls through to
                // the female colour.
                when (profile.gender) {
                    Gender.Male -> AppThemes.colors.current.male
                    else -> AppThemes.colors.current.female
                }
            } else {
                AppThemes.colors.current.heartFree
            }
            // One tint colours both the name or prompt text and the icon, while the title keeps
            // textPrimary. For example, a taken female profile with canSendHeart false draws both
            // in the female colour at alpha 0.4.
            val tint = heartColor.copy(alpha = if (canSendHeart) 1f else 0.4f)
            // weight(1f) lets the title take the spare width, which pushes the name and the icon
            // to the row's end.
            Text(
                text = stringResource(if (hasPartner) R.string.user_profile_info_block_heart_is_taken else R.string.user_profile_info_block_heart_is_free),
                modifier = Modifier.weight(1f),
                color = AppThemes.colors.current.textPrimary,
                style = AppThemes.typography.current.text14M
            )
            // A taken heart with a null partnerName shows an empty label, not the take prompt.
            Text(
                text = if (hasPartner) profile.partnerName ?: "" else stringResource(R.string.user_profile_info_block_take),
                color = tint,
                style = AppThemes.typography.current.accent
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_heart_partner),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = tint
            )
        }
    }
}
