/*
 * Composables that show the profile of the day as a card in the guests list, and the
 * pull-to-refresh head of that list. DayPassCard puts a small accent badge above a rounded,
 * clickable surface that holds ProfileOfTheDayBanner. The banner lays out one row: the avatar or
 * its placeholder, then name and city, then a round icon. The name and city take their text style
 * from the CompositionLocalProvider around them. GuestsHeader places an optional header over a
 * hint, inside a scrollable box that reacts to pull-to-refresh.
 */
package app.composables

import app.photo.AsyncPhoto
import app.profile.view.profileAvatarPlaceholder
import app.theme.LocalThemeColors
import app.vo.ProfileVO
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.theme.LocalAppTypography
import mint.dating.R

@Composable
fun DayPassCard(
    profile: ProfileVO,
    title: String,
    onClick: () -> Unit
) {
    Column {
        // 13.dp is turned into sp through the current density, so the badge text keeps the same
        // physical size whatever the user's font scale is. Using the same value as lineHeight
        // keeps the badge no taller than its padding plus one line.
        val badgeFontSize = with(LocalDensity.current) { 13.dp.toSp() }
        // The badge is aligned to End and rounded only at its top-start corner, so it sits flush
        // on the card's square top-end corner.
        Text(
            text = stringResource(R.string.guest_profile_day),
            modifier = Modifier
                .align(Alignment.End)
                .background(
                    LocalThemeColors.current.accent,
                    RoundedCornerShape(topStart = 48.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
                )
                .padding(horizontal = 14.dp, vertical = 4.dp),
            style = TextStyle(
                color = LocalThemeColors.current.onAccent,
                fontSize = badgeFontSize,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.25.sp,
                lineHeight = badgeFontSize
            )
        )
        // topEnd is 0 so the card's corner meets the badge above it without a gap or curve.
        val cardShape = RoundedCornerShape(topStart = 16.dp, topEnd = 0.dp, bottomEnd = 16.dp, bottomStart = 16.dp)
        // Shadows are drawn only in the light theme
        val cardShadow = if (isSystemInDarkTheme()) {
            Modifier
        } else {
            // Two shadows of different elevation are stacked. With clip = true, anything drawn
            // after them is also clipped to cardShape.
            Modifier
                .shadow(
                    6.dp,
                    cardShape,
                    clip = true,
                    ambientColor = Color(0xFF888888),
                    spotColor = Color(0xFF888888)
                )
                .shadow(
                    12.dp,
                    cardShape,
                    clip = true,
                    ambientColor = Color(0xE1ACACAC),
                    spotColor = Color(0xE1ACACAC)
                )
        }
        // The whole card, banner included, calls onClick. The clip comes after the background so
        // the banner's content stays inside cardShape.
        Box(
            modifier = cardShadow
                .background(LocalThemeColors.current.surface, cardShape)
                .clickable(onClick = onClick)
                .clip(cardShape)
        ) {
            ProfileOfTheDayBanner(profile = profile)
        }
    }
}

@Composable
fun ProfileOfTheDayBanner(
    profile: ProfileVO,
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 8.dp)
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(contentPadding)
    ) {
        // IntrinsicSize.Min makes the row as tall as its tallest child, the 80dp avatar. The icon
        // Box's fillMaxHeight then matches that height, so the icon is centred against the avatar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box {
                val avatarModifier = Modifier
                    .height(80.dp)
                    .clip(RoundedCornerShape(12.dp))
                // Both branches get the same 80dp height and 12dp corners, so the layout is the
                // same with or without a photo.
                if (profile.avatarUrl == null) {
                    profileAvatarPlaceholder(
                        profile,
                        modifier = avatarModifier
                    )
                } else {
                    // crossfade is turned off, so the loaded photo replaces the empty slot at
                    // once.
                    AsyncPhoto(profile.avatarUrl, avatarModifier, crossfade = false)
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the text column only the width left after the avatar, the spacer
            // and the icon. A long name or city is then cut with an ellipsis and does not push the
            // icon off the row.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                // The name and the city both come from titleLarge, at 18sp and 16sp respectively.
                CompositionLocalProvider(
                    LocalTextStyle provides MaterialTheme.typography.titleLarge.copy(fontSize = 18.sp)
                ) {
                    ProfileOfTheDayName(profile)
                }
                CompositionLocalProvider(
                    LocalTextStyle provides MaterialTheme.typography.titleLarge.copy(fontSize = 16.sp)
                ) {
                    ProfileOfTheDayInfo(profile)
                }
            }
            Box(
                modifier = Modifier.fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) {
                // This is a var so the light-theme shadows can be added after the size.
                var iconModifier: Modifier = Modifier.size(48.dp)
                // Shadows are drawn only in the light theme
                if (!isSystemInDarkTheme()) {
                    iconModifier = iconModifier
                        .shadow(
                            1.dp,
                            CircleShape,
                            clip = false,
                            ambientColor = Color(0xE1ACACAC),
                            spotColor = Color(0xE1ACACAC)
                        )
                        .shadow(
                            4.dp,
                            CircleShape,
                            clip = false,
                            ambientColor = Color(0xE1ACACAC),
                            spotColor = Color(0xE1ACACAC)
                        )
                }
                // In the dark theme there is no shadow, so surfaceVariant sets the circle apart
                // from the card's surface colour.
                val iconBackground = if (isSystemInDarkTheme()) {
                    LocalThemeColors.current.surfaceVariant
                } else {
                    LocalThemeColors.current.surface
                }
                Box(
                    modifier = iconModifier
                        .background(iconBackground, CircleShape)
                        .clip(CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // The icon is decorative, so it has no content description.
                    Image(
                        painter = painterResource(R.drawable.icn_28_profile_of_the_day),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }
    }
}

/** The profile's name and age, in the text style around it. */
@Composable
private fun ProfileOfTheDayName(profile: ProfileVO) {
    Text(stringResource(R.string.user_profile_name_age, profile.name, profile.age), maxLines = 1, overflow = TextOverflow.Ellipsis)
}

/** The profile's city, in the text style around it. */
@Composable
private fun ProfileOfTheDayInfo(profile: ProfileVO) {
    Text(profile.city, maxLines = 1, overflow = TextOverflow.Ellipsis)
}

/**
 * The head of an empty guests list: the profile of the day's card ([header], while there is one)
 * over the hint that brings more guests. Pulled down, it calls [onRefresh]; [refreshing] shows the
 * indicator meanwhile.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GuestsHeader(refreshing: Boolean, onRefresh: () -> Unit, header: (@Composable () -> Unit)?) {
    // The state is rebuilt from refreshing and onRefresh on every recomposition, so the indicator
    // follows the caller's refreshing flag.
    val pullRefreshState = rememberPullRefreshState(refreshing, onRefresh)
    // pullRefresh works through nested scroll events. verticalScroll supplies those events, so the
    // pull gesture works even when the content is shorter than the screen.
    Box(Modifier.fillMaxWidth().pullRefresh(pullRefreshState).verticalScroll(rememberScrollState())) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // When header is null, only the hint is shown.
            header?.invoke()
            Text(stringResource(R.string.guests_more_hint), textAlign = TextAlign.Center, style = LocalAppTypography.current.text16)
        }
        // The indicator is declared after the Column in the same Box, so it is drawn on top of the
        // content at the top centre.
        PullRefreshIndicator(refreshing, pullRefreshState, Modifier.align(Alignment.TopCenter), contentColor = LocalThemeColors.current.accent)
    }
}
