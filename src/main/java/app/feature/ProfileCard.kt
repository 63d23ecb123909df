/*
 * Renders one vote as a single clickable list row in Jetpack Compose, with every value read
 * straight from the vote through a `with` scope. The row runs left to right: the avatar box, then
 * a weighted column holding the name, age and online dot above an optional city line, then a
 * right-aligned column with the rating badge above the vote time. Colors and type styles come from
 * AppThemes, and a tap anywhere on the row calls onClick. Nothing is remembered between
 * recompositions, so each one rebuilds the row from the vote as it stands.
 */
package app.feature

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.shop.gift.ShopUtils
import mint.dating.R
import org.joda.time.DateTime
import ru.dalmenix.search2.core_ui.components.profiles.ProfileAvatar
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.presentation.ui.AvatarType
import ru.dalmenix.structures.Avatar
import ru.dalmenix.structures.enums.OnlineStatus
import ru.dalmenix.search2.repositories.PhotoDetailsRepository
import app.theme.AppThemes

/**
 * A vote card: avatar, name and age, online status, city,
 * the rating and the time of the vote.
 */
@Composable
internal fun ProfileCard(vote: PhotoDetailsRepository.Vote, onClick: () -> Unit) {
    // The with scope lets voterAvatar, gender, voterName, age, onlineStatus, city and rating be
    // read without the vote prefix.
    with(vote) {
        // The context is read here, during composition, because LocalContext can only be read
        // there; the date formatting at the end needs its resources.
        val context: Context = LocalContext.current

        // Modifiers apply from the outside in, so padding placed after clickable keeps the 16dp
        // and 12dp margins inside the tap target.
        Row(
            modifier = Modifier
                .background(AppThemes.colors.current.background)
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box {
                // The snippet size is 56dp with rounded corners; a missing avatar shows the
                // gender placeholder.
                ProfileAvatar(
                    ProfileVO(
                        avatarUrl = Avatar(voterAvatar).takeIf { !it.isEmpty() }?.toSmall(),
                        gender = gender
                    ),
                    AvatarType.SNIPPET
                )
            }

            Spacer(Modifier.width(16.dp))

            // A weight of 1f gives this column whatever width is left once the avatar, the spacers
            // and the rating column are measured. Long names and cities are cut here rather than
            // pushing the rating off the row.
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With fill = false the text can shrink but does not stretch, so the online
                    // dot stays right after the name. A long name ends in an ellipsis on one line
                    // and the dot stays visible.
                    Text(
                        buildAnnotatedString {
                            pushStyle(
                                AppThemes.typography.current.bodyBold.toSpanStyle()
                                    .copy(color = AppThemes.colors.current.textPrimary)
                            )
                            append("$voterName,")
                            // pop closes the bold span, so the age that follows does not inherit
                            // the bold weight.
                            pop()

                            // An age of zero or below is left out. For example, an age of 27
                            // renders as "Name, 27", with 27 in regular weight.
                            if (age > 0) {
                                pushStyle(
                                    AppThemes.typography.current.body.toSpanStyle()
                                        .copy(color = AppThemes.colors.current.textPrimary)
                                )
                                append(" $age")
                                pop()
                            }
                        },
                        modifier = Modifier.weight(1f, fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppThemes.typography.current.body
                    )

                    // Any status other than Offline shows the same 8dp dot, so this row does not
                    // tell the remaining statuses apart.
                    if (onlineStatus != OnlineStatus.Offline) {
                        Spacer(Modifier.width(6.dp))
                        Box(
                            Modifier
                                .size(8.dp)
                                .background(
                                    color = AppThemes.colors.current.online,
                                    shape = CircleShape
                                )
                        )
                    }
                }

                // A null city and an empty city both skip the line, and the text column then holds
                // only the name row. orEmpty hands Text a non-null String.
                if (!city.isNullOrEmpty()) {
                    Text(
                        text = city.orEmpty(),
                        color = AppThemes.colors.current.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppThemes.typography.current.caption
                    )
                }
            }

            Spacer(Modifier.width(8.dp))

            // End alignment right-aligns the badge and the time when their widths differ.
            Column(
                horizontalAlignment = Alignment.End
            ) {
                // Only a rating of exactly 5 gets the label and the fire icon; every other value,
                // including 0, gets the heart.
                if (rating == 5) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        val wowLabel = stringResource(R.string.photo_viewer_wow_button_label)
                        val wowStyle = AppThemes.typography.current.bodyBold
                        Text(
                            text = wowLabel,
                            style = wowStyle,
                            color = AppThemes.colors.current.accent
                        )
                        Spacer(Modifier.width(4.dp))
                        // Color.Unspecified keeps the drawable's own colors instead of tinting
                        // them.
                        Icon(
                            painter = painterResource(R.drawable.icn_24_fire_filled),
                            contentDescription = null,
                            modifier = Modifier
                                .size(32.dp),
                            tint = Color.Unspecified
                        )
                    }
                } else {
                    // The 4dp padding around the 24dp heart makes a 32dp box, the same size as the
                    // fire icon, so the time below sits at the same height in both branches.
                    Icon(
                        painter = painterResource(R.drawable.ic_heart_24_filled),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(4.dp)
                            .size(24.dp),
                        tint = Color.Unspecified
                    )
                }

                Spacer(Modifier.height(2.dp))

                Text(
                    // The time is shown as today, yesterday, a date this year or a date with
                    // its year.
                    text = ShopUtils().formatDateTime(context.resources, DateTime(vote.putTimestamp)),
                    color = AppThemes.colors.current.textSecondary,
                    style = AppThemes.typography.current.footnote
                )
            }
        }
    }
}
