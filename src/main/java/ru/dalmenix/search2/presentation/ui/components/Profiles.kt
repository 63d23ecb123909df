/*
 * Compose pieces that show a user profile: an avatar, a name line, a location line, several row
 * layouts built from them, a clickable sheet container and a pill-shaped status bubble. The row
 * layouts set sizes and fonts by providing LocalTextStyle and LocalContentAlpha around ProfileName
 * and ProfileLocation, which read LocalTextStyle.current instead of taking a style argument.
 * Border and background colors for VIP or marked profiles all come from getStatusColors, where VIP
 * wins over marked. Every layout gets its data from a single ProfileData, and none of them keeps
 * state apart from the remembered flag lookup.
 */
package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import resources.DrawableResources
import resources.StringResources

import ru.dalmenix.structures.CountryMap
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus
import ru.dalmenix.search2.presentation.ui.AppTheme
import ru.dalmenix.search2.presentation.ui.AvatarType
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.presentation.ui.themed

/**
 * Draws the avatar inside a Box aligned to the bottom end, so the VIP badge drawn last sits over
 * the bottom-right corner. In stealth mode the photo, border and badge are all replaced by the
 * common icon, clipped to the same size and corners.
 */
@Composable
fun ProfileAvatar(
    data: ProfileData,
    type: AvatarType,
    lightAnimation: Boolean = true,
    isStealth: Boolean = false,
) {
    Box(contentAlignment = Alignment.BottomEnd) {
        // Each Triple holds (size, corner radius, border width). For example, MEDIUM gives a 92dp
        // square with 15dp corners and a 2.5dp border, and SMALL gives 60dp, 13dp and 2dp.
        val avatarSizes = when (type) {
            AvatarType.SMALL -> Triple(
                60.dp,
                13.dp,
                2.dp
            )
            AvatarType.MEDIUM -> Triple(
                92.dp,
                15.dp,
                2.5.dp
            )
            AvatarType.PROMO -> Triple(
                64.dp,
                14.dp,
                2.dp
            )
        }
        val (size, radius, borderSize) = avatarSizes

        // Stealth ignores photoUrl, gender and isVip entirely, so no status border or badge can
        // reveal the profile.
        if (isStealth) {
            Image(
                painter = AppTheme.icons.getCommon()!!,
                modifier = Modifier
                    .size(size)
                    .clip(RoundedCornerShape(radius)),
                contentDescription = null,
            )
        } else {
            // Declared as var because a border is added only for VIP or marked profiles. The clip
            // comes before the border, and both use the same RoundedCornerShape, so the border
            // follows the clipped corners.
            var borderModifier = Modifier
                .size(size)
                .clip(RoundedCornerShape(radius))

            // Only the border half of the pair is used. A profile that is both VIP and marked gets
            // the VIP border, and a profile that is neither gets null, which adds no border.
            val (borderColor, _) = getStatusColors(isVip = data.isVip, isMarked = data.isMarked)

            if (borderColor != null) {
                borderModifier = borderModifier.border(
                    width = borderSize,
                    color = borderColor,
                    shape = RoundedCornerShape(radius)
                )
            }

            // Without a photo, a gender placeholder gets the same size, clip and border as a photo
            // would. Any gender other than Male or Female falls back to the common icon.
            if (data.photoUrl == null) {
                val icon = when (data.gender) {
                    Gender.Male -> AppTheme.icons.getMale()!!
                    Gender.Female -> AppTheme.icons.getFemale()!!
                    else -> AppTheme.icons.getCommon()!!
                }
                Image(
                    painter = icon,
                    modifier = borderModifier,
                    contentDescription = null,
                )
            } else {
                AsyncPhoto(
                    photoUrl = data.photoUrl,
                    modifier = borderModifier,
                    lightAnimation = lightAnimation,
                    blurred = false,
                )
            }

            // The badge is drawn after the avatar, so it is on top. The 3dp offset pushes it
            // partly past the corner. It is 26dp for MEDIUM and 20dp for SMALL and PROMO.
            if (data.isVip) {
                Image(
                    painter = AppTheme.icons.getVip()!!,
                    modifier = Modifier
                        .size(if (type == AvatarType.MEDIUM) 26.dp else 20.dp)
                        .offset(3.dp, 3.dp),
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Lays out one line of optional VIP, marked and top icons, then the nickname, ", age" and an
 * online dot. Each icon needs both its show flag and the matching data flag, and each is followed
 * by a 4dp gap.
 */
@Composable
fun ProfileName(
    data: ProfileData,
    showVip: Boolean = false,
    showMarked: Boolean = false,
    showUp: Boolean = false,
    genderColorized: Boolean = true,
) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showVip && data.isVip) {
            Image(
                painter = AppTheme.icons.getVip()!!,
                modifier = Modifier.size(18.dp),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(4.dp))
        }

        if (showMarked && data.isMarked) {
            Image(
                painter = AppTheme.icons.getSquare()!!,
                modifier = Modifier.size(16.dp),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(4.dp))
        }

        if (showUp && data.isUp) {
            Image(
                painter = AppTheme.icons.getTop()!!,
                modifier = Modifier.size(16.dp),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(4.dp))
        }

        // weight(1f, false) measures the nickname after the unweighted age text and dot. The
        // nickname can then shrink and end in an ellipsis on narrow rows, and it does not stretch
        // to fill the spare width.
        Text(
            modifier = Modifier.weight(1f, false),
            text = data.nickname,
            color = if (!genderColorized) Color.Unspecified else when (data.gender) {
                Gender.Male -> AppTheme.colors.male
                else -> AppTheme.colors.female
            },
            fontWeight = if (!genderColorized) FontWeight.SemiBold else null,
            style = LocalTextStyle.current.themed(),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
        Text(
            text = ", " + data.age.toString(),
            maxLines = 1,
            style = LocalTextStyle.current.themed(),
        )
        // Any status other than Offline shows the indicator, preceded by a 5dp gap.
        if (data.onlineStatus != OnlineStatus.Offline) {
            Spacer(modifier = Modifier.width(5.dp))
            Image(
                painter = painterResource(id = DrawableResources.onlineIndicator),
                contentDescription = null
            )
        }
    }
}

/**
 * Shows an optional country flag followed by the single-line, ellipsized location text. isSmall
 * only changes the flag size and its gap, so it has no effect when hasFlag is false.
 */
@Composable
fun ProfileLocation(
    data: ProfileData,
    isSmall: Boolean = false,
    hasFlag: Boolean = true,
) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (hasFlag) {
            val country = data.country
            // Keyed on the country, so the CountryMap lookup runs again only when the country
            // changes, not on every recomposition.
            val flagResId = remember(country) {
                CountryMap.instance().drawableByCountry(data.country)
            }
            Image(
                modifier = Modifier.size(if (isSmall) 14.dp else 16.dp),
                painter = painterResource(id = flagResId),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(if (isSmall) 4.dp else 6.dp))
        }
        Text(
            text = data.location,
            style = LocalTextStyle.current.themed(),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}

/**
 * Clickable profile row with replaceable slots. The defaults render a SMALL avatar, the name and
 * the location. The optional end slot goes after the text column, and the optional bottom slot
 * goes under the location.
 */
@Composable
fun ProfileItemLayout(
    data: ProfileData,
    contentPadding: PaddingValues = PaddingValues(16.dp, 12.dp),
    isDense: Boolean = false,
    onClick: () -> Unit = {},
    avatarContent: @Composable (data: ProfileData) -> Unit = {
        ProfileAvatar(
            data = data,
            type = AvatarType.SMALL,
        )
    },
    nameContent: @Composable (data: ProfileData) -> Unit = {
        ProfileName(
            data = data,
        )
    },
    locationContent: @Composable (data: ProfileData) -> Unit = {
        ProfileLocation(
            data = data,
        )
    },
    extEndContent: @Composable (RowScope.(data: ProfileData) -> Unit)? = null,
    extBottomContent: @Composable (ColumnScope.(data: ProfileData) -> Unit)? = null,
) {
    // clickable is applied before padding, so the padded area is part of the touch target.
    Column(
        modifier = Modifier
            .clickable { onClick() }
            .fillMaxWidth()
            .padding(contentPadding),
    ) {
        // IntrinsicSize.Min bounds the row height by its children's minimum intrinsic heights, so
        // slot content that fills the height matches the tallest child instead of growing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            avatarContent(data)

            Spacer(modifier = Modifier.width(if (isDense) 10.dp else 14.dp))

            Column(
                modifier = Modifier
                    .weight(1f),
            ) {
                // The pair is (name size, location size): 16/14sp when dense, 18/16sp otherwise.
                // Only fontSize overrides MaterialTheme.typography.l.
                val typo = if (isDense) {
                    Pair(16.sp, 14.sp)
                } else {
                    Pair(18.sp, 16.sp)
                }

                val nameTypography = MaterialTheme.typography.l.copy(
                    fontSize = typo.first,
                )
                val locationTypography = MaterialTheme.typography.l.copy(
                    fontSize = typo.second
                )

                // The slots receive their style only through LocalTextStyle. A custom nameContent
                // or locationContent that sets its own style will not follow isDense.
                CompositionLocalProvider(
                    LocalTextStyle provides nameTypography
                ) {
                    nameContent(data)
                }

                Spacer(modifier = Modifier.height(5.dp))

                // The location is dimmed through LocalContentAlpha, 0.6 in dark theme and 0.5 in
                // light, which affects text that leaves its color unspecified.
                CompositionLocalProvider(
                    LocalTextStyle provides locationTypography,
                    LocalContentAlpha provides if (isSystemInDarkTheme()) 0.6f else 0.5f,
                ) {
                    locationContent(data)
                }

                // The 5dp gap is added only when bottom content exists, so rows without it keep
                // the same height.
                if (extBottomContent != null) {
                    Spacer(modifier = Modifier.height(5.dp))
                    extBottomContent(data)
                }
            }

            // End content follows the weighted text column, so it keeps its natural width at the
            // row's end while the text column takes the rest.
            if (extEndContent != null) {
                Spacer(modifier = Modifier.width(if (isDense) 10.dp else 14.dp))
                extEndContent(data)
            }
        }
    }
}

/**
 * Non-clickable compact row with a fixed SMALL avatar, a name and location column (or a stealth
 * placeholder name), an optional trailing slot, and an optional message bubble spanning below the
 * whole row.
 */
@Composable
fun ProfileItemLayoutSmall(
    data: ProfileData,
    message: String? = null,
    isMessageOnBg: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(12.dp, 8.dp),
    isDense: Boolean = false,
    isStealth: Boolean = false,
    extContent: @Composable (RowScope.() -> Unit)? = null,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(contentPadding),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ProfileAvatar(
                data = data,
                type = AvatarType.SMALL,
                isStealth = isStealth,
            )

            // The avatar gap is 10dp dense and 12dp otherwise, narrower than the 14dp in
            // ProfileItemLayout.
            Spacer(modifier = Modifier.width(if (isDense) 10.dp else 12.dp))

            Column(
                modifier = Modifier
                    .weight(1f),
            ) {
                val typo = if (isDense) {
                    Pair(16.sp, 14.sp)
                } else {
                    Pair(18.sp, 16.sp)
                }

                val nameTypography = MaterialTheme.typography.l.copy(
                    fontSize = typo.first,
                )
                val locationTypography = MaterialTheme.typography.l.copy(
                    fontSize = typo.second
                )
                // Stealth shows only the localized placeholder name, with no location, matching
                // the stealth icon drawn by ProfileAvatar.
                if (isStealth) {
                    Text(
                        text = stringResource(id = StringResources.stealthProfileName),
                        style = nameTypography,
                    )
                } else {
                    CompositionLocalProvider(
                        LocalTextStyle provides nameTypography
                    ) {
                        // genderColorized = false, so the nickname is SemiBold and takes the
                        // provided style's color.
                        ProfileName(data = data, genderColorized = false)
                    }

                    Spacer(modifier = Modifier.height(5.dp))

                    CompositionLocalProvider(
                        LocalTextStyle provides locationTypography,
                        LocalContentAlpha provides if (isSystemInDarkTheme()) 0.6f else 0.5f,
                    ) {
                        // hasFlag is false, so passing isDense as isSmall changes nothing here.
                        ProfileLocation(
                            data = data,
                            isSmall = isDense,
                            hasFlag = false,
                        )
                    }
                }
            }

            if (extContent != null) {
                extContent()
            }
        }

        // A null, empty or whitespace-only message adds neither the bubble nor its 8dp gap.
        if (!message.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(8.dp))
            StatusBubble(
                text = message,
                forcedBgColor = if (isMessageOnBg) {
                    AppTheme.colors.bgStatusBubbleOnBg
                } else {
                    null
                },
            )
        }
    }
}

/**
 * Fixed-height row with a MEDIUM avatar and a text column. Without a vertical alignment, both are
 * aligned to the top.
 */
@Composable
fun ProfileItemLayoutMedium(
    data: ProfileData,
    message: String? = null,
    isMessageOnBg: Boolean = false,
) {
    // requiredHeight forces 112dp whatever the parent allows. The paddings that follow are taken
    // out of that height, with 10dp at the top.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(112.dp)
            .padding(horizontal = 12.dp)
            .padding(top = 10.dp),
    ) {
        ProfileAvatar(
            data = data,
            type = AvatarType.MEDIUM,
        )

        Spacer(modifier = Modifier.width(12.dp))

        Column(
            modifier = Modifier
                .weight(1f),
        ) {
            // The outer provider sets typography.l. The inner one copies that current style with
            // fontSize 18sp for the name only, so the location uses l at its own size.
            CompositionLocalProvider(
                LocalTextStyle provides MaterialTheme.typography.l
            ) {
                CompositionLocalProvider(
                    LocalTextStyle provides LocalTextStyle.current.copy(
                        fontSize = 18.sp,
                    ),
                ) {
                    ProfileName(data = data)
                }

                Spacer(modifier = Modifier.height(5.dp))

                CompositionLocalProvider(
                    LocalContentAlpha provides if (isSystemInDarkTheme()) 0.6f else 0.5f,
                ) {
                    ProfileLocation(data = data)
                }

                // Here the bubble sits inside the text column under the location, unlike
                // ProfileItemLayoutSmall, where it spans the full width below the row.
                if (!message.isNullOrBlank()) {
                    Spacer(modifier = Modifier.height(10.dp))
                    StatusBubble(
                        text = message,
                        forcedBgColor = if (isMessageOnBg) {
                            AppTheme.colors.bgStatusBubbleOnBg
                        } else {
                            null
                        },
                    )
                }
            }
        }
    }
}

/**
 * Promo row at a fixed 92dp height. A placeholder profile renders an empty box of the same height
 * instead of content.
 */
@Composable
fun ProfileItemLayoutPromo(
    data: ProfileData,
) {
    if (data.isPlaceholder) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeight(92.dp),
        )
        // Returns before the Row so placeholders draw nothing but reserve the same 92dp.
        return
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .requiredHeight(92.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // lightAnimation = false is passed on to AsyncPhoto for the promo avatar.
        ProfileAvatar(
            data = data,
            type = AvatarType.PROMO,
            lightAnimation = false,
        )

        Spacer(modifier = Modifier.width(16.dp))

        Column(
            modifier = Modifier
                .weight(1f),
        ) {
            CompositionLocalProvider(
                LocalTextStyle provides MaterialTheme.typography.l
            ) {
                CompositionLocalProvider(
                    LocalTextStyle provides LocalTextStyle.current.copy(
                        fontSize = 18.sp,
                    ),
                ) {
                    ProfileName(data = data)
                }

                Spacer(modifier = Modifier.height(5.dp))

                CompositionLocalProvider(
                    LocalContentAlpha provides if (isSystemInDarkTheme()) 0.6f else 0.5f,
                ) {
                    ProfileLocation(data = data)
                }
            }
        }
    }
}

/**
 * Box that optionally paints a background, optionally handles click and long click, and provides
 * LocalContentColor from MaterialTheme.colors.i to the caller's content.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProfileItemSheet(
    data: ProfileData,
    primaryAction: (() -> Unit)? = null,
    secondaryAction: (() -> Unit)? = null,
    isStatusBg: Boolean = false,
    forcedColor: Color? = null,
    content: @Composable () -> Unit,
) {
    // forcedColor wins. Otherwise, if isStatusBg is true, the background half of getStatusColors
    // is used with only isMarked passed, so VIP status never colors this sheet. Marked gives
    // bgMarked, and unmarked gives null, which means no background.
    val containerColor = forcedColor
        ?: isStatusBg.takeIf { it }?.let {
            getStatusColors(isMarked = data.isMarked).second
        }

    val containerModifier = if (containerColor != null) {
        Modifier.background(containerColor)
    } else {
        Modifier
    }

    Box(
        modifier = Modifier
            .then(containerModifier)
            .then(
                if (primaryAction != null) {
                    Modifier.combinedClickable(
                        onClick = primaryAction,
                        onLongClick = secondaryAction,
                    )
                } else {
                    Modifier
                },
            ),
    ) {
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colors.i,
        ) {
            content()
        }
    }
}

/**
 * Single-line, ellipsized text in a CircleShape background, which rounds the box's short ends into
 * a pill. forcedBgColor replaces the default bgStatusBubble when not null.
 */
@Composable
fun StatusBubble(
    text: String,
    forcedBgColor: Color? = null,
) {
    Box(
        modifier = Modifier
            .background(
                color = forcedBgColor ?: AppTheme.colors.bgStatusBubble,
                shape = CircleShape
            )
    ) {
        Text(
            modifier = Modifier.padding(
                horizontal = 12.dp,
                vertical = 6.dp
            ),
            text = text,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = LocalTextStyle.current.themed(),
        )
    }
}

/** Returns the (border, background) colors for a profile's status. */
@Composable
private fun getStatusColors(
    isVip: Boolean = false,
    isMarked: Boolean = false,
): Pair<Color?, Color?> {
    // isVip is checked first, so VIP plus marked returns the VIP pair. Neither flag returns (null,
    // null), which ProfileAvatar reads as no border and ProfileItemSheet reads as no background.
    return if (isVip) {
        Pair(
            AppTheme.colors.borderVip,
            AppTheme.colors.bgVip
        )
    } else if (isMarked) {
        Pair(
            AppTheme.colors.borderMarked,
            AppTheme.colors.bgMarked
        )
    } else {
        Pair(null, null)
    }
}
