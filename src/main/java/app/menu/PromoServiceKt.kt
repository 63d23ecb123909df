/*
 * Builds a promotional banner in Compose for a featured-profile service. PromoServiceBlock draws a
 * gradient tab above a full-width bar and fills the bar with ServiceVelsaVikItem when a target
 * profile is given, or with VelsaVikWidget when only the user's own profile is given. Both fillers
 * end in VelsaVikIcon, a round icon that calls the service callback. In ServiceVelsaVikItem the
 * row itself calls the profile callback instead. PromoProfileInfo is separate: it periodically
 * cross-fades a profile's greeting against its name.
 */
@file:JvmName("PromoServiceKt")

package app.menu

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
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
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.ui.html.applyIf
import app.profile.view.profileHeader
import app.vo.ProfileVO
import app.vo.ItemRecord
import mint.dating.R
import ru.dalmenix.structures.enums.Gender
@Composable
fun VelsaVikWidget(
    gender: Gender,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Used as the accessibility label for the row's click action, so assistive tools announce what
    // tapping does.
    val description = stringResource(R.string.profile_day_dummy_widget_description)
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .applyIf(true) {
                clickable(
                    onClickLabel = description,
                    onClick = onClick
                )
            }
            .padding(horizontal = 12.dp)
    ) {
        // The icon gets the same onClick as the row, so a tap on the icon or anywhere else in the
        // row has the same effect.
        VelsaVikIcon(
            small = false,
            onClick = onClick
        )
        Spacer(Modifier.width(12.dp))
        Column {
            CompositionLocalProvider(
                LocalContentColor provides LocalAppColors.current.textPrimary
            ) {
                // Only Female selects the alternate string; every other gender value gets the
                // default text.
                if (gender == Gender.Female) {
                    Text(
                        text = stringResource(R.string.create_your_photo_of_the_way1_0)
                    )
                } else {
                    Text(
                        text = stringResource(R.string.create_your_photo_of_the_way1)
                    )
                }
            }
        }
    }
}

@Composable
fun VelsaVikIcon(
    small: Boolean,
    onClick: () -> Unit
) {
    // Sizes pair up: small gives a 48dp circle with a 22dp image, otherwise a 56dp circle with a
    // 32dp image.
    var modifier: Modifier = Modifier.size(if (small) 48.dp else 56.dp)
    // Light theme only: two soft shadows around the round icon
    if (!isSystemInDarkTheme()) {
        modifier = modifier
            .shadow(
                elevation = 1.dp,
                shape = CircleShape,
                clip = false,
                ambientColor = Color(0xE1ACACAC),
                spotColor = Color(0xE1ACACAC)
            )
            .shadow(
                elevation = 4.dp,
                shape = CircleShape,
                clip = false,
                ambientColor = Color(0xE1ACACAC),
                spotColor = Color(0xE1ACACAC)
            )
    }
    // Background comes before clip and clip before clickable, so the press feedback is clipped to
    // the circle. The shadows from earlier in the chain use clip = false and draw outside it.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .background(LocalAppColors.current.iconBackground, CircleShape)
            .clip(CircleShape)
            .applyIf(true) {
                clickable(onClick = onClick)
            }
    ) {
        Image(
            painter = painterResource(id = R.drawable.icn_28_profile_of_the_day),
            contentDescription = null,
            modifier = Modifier
                .size(
                    if (small) {
                        22.dp
                    } else {
                        32.dp
                    }
                )
        )
    }
}

@Composable
fun ServiceVelsaVikItem(
    profile: ProfileVO,
    modifier: Modifier,
    onProfile: () -> Unit,
    onService: () -> Unit,
    small: Boolean
) {
    // Small mode uses the DRAWER_MENU_SMALL avatar with 16dp and 12dp paddings; otherwise it uses
    // SNIPPET with 10dp and 8dp.
    val avatarSize: ItemRecord = if (small) {
        ItemRecord.DRAWER_MENU_SMALL
    } else {
        ItemRecord.SNIPPET
    }
    // Despite the names, startPadding pads both sides of the whole row and endPadding pads both
    // sides of the title box.
    val startPadding = if (small) 16.dp else 10.dp
    val endPadding = if (small) 12.dp else 8.dp
    val description = stringResource(R.string.service_profile_day_text)

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .applyIf(true) {
                clickable(
                    onClickLabel = description,
                    onClick = onProfile
                )
            }
            .padding(horizontal = startPadding)
    ) {
        // The header always receives the profile with isFromCache set to false, whatever value the
        // caller's profile holds.
        profileHeader(
            profile.copy(isFromCache = false),
            avatarSize
        )

        // weight(1f) gives the title all the width left between the avatar and the icon, which
        // keeps the icon pinned to the row's end.
        Box(
            contentAlignment = Alignment.CenterStart,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = endPadding)
        ) {
            CompositionLocalProvider(
                LocalContentColor provides LocalAppColors.current.textPrimary
            ) {
                // A null name becomes an empty string in the format argument rather than failing.
                Text(
                    text = stringResource(R.string.service_profile_day_title, profile.name ?: "")
                )
            }
        }
        // This icon calls onService while the rest of the row calls onProfile. As the inner
        // clickable, it handles taps on its own area.
        VelsaVikIcon(
            small = true,
            onClick = onService
        )
    }
}

@Composable
fun PromoProfileInfo(
    profile: ProfileVO
) {
    // Keyed on the greeting, so the flag is rebuilt whenever the text changes. A greeting of only
    // spaces counts as absent.
    val hasTextGreetingText by remember(
        key1 = profile.greeting
    ) {
        derivedStateOf {
            profile.greeting.isNotBlank()
        }
    }
    // alphaF is the greeting's opacity and starts hidden; alphaS is the name's opacity and starts
    // fully shown.
    val alphaF = remember {
        Animatable(0f)
    }
    val alphaS = remember {
        Animatable(1f)
    }
    // A new greeting cancels the running loop and restarts it from the snapped start state. The
    // loop also stops when this leaves composition.
    LaunchedEffect(
        key1 = profile.greeting
    ) {
        if (hasTextGreetingText) {
            alphaF.snapTo(0f)
            alphaS.snapTo(1f)
            // Cross-fade between the greeting and the second block every 5 seconds
            while (hasTextGreetingText) {
                // One cycle lasts 10 seconds: 5s showing the name, a 500ms cross-fade to the
                // greeting, 5s showing the greeting, then a 500ms fade back. Each pair of fades
                // runs in parallel child coroutines, and the outer delay does not wait for them.
                delay(5000)
                launch {
                    alphaF.animateTo(1f, animationSpec = tween(500))
                }
                launch {
                    alphaS.animateTo(0f, animationSpec = tween(500))
                }
                delay(5000)
                launch {
                    alphaF.animateTo(0f, animationSpec = tween(500))
                }
                launch {
                    alphaS.animateTo(1f, animationSpec = tween(500))
                }
            }
        } else {
            // With no greeting, the name stays fully visible and the greeting box is not composed.
            alphaF.snapTo(0f)
            alphaS.snapTo(1f)
        }
    }
    // The greeting box and the name column are emitted one after the other into whatever layout
    // the caller wraps around this composable. How they overlap depends on that layout.
    if (hasTextGreetingText) {
        Box(
            modifier = Modifier
                .alpha(alphaF.value)
                .background(
                    color = colorResource(if (isSystemInDarkTheme()) R.color.v3_dark300 else R.color.taborGray2),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(
                    horizontal = 10.dp,
                    vertical = 8.dp
                )
        ) {
            // Long greetings are cut at two lines with an ellipsis.
            Text(
                text = profile.greeting,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    fontSize = 13.sp,
                    fontWeight = FontWeight.W400,
                    letterSpacing = 0.15.em,
                    lineHeight = 18.sp
                )
            )
        }
    }
    val nameStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.15.em,
        lineHeight = 24.sp
    )
    Column(
        modifier = Modifier
            .alpha(alphaS.value)
    ) {
        // The same style is both provided through LocalTextStyle and passed directly to the Text.
        CompositionLocalProvider(
            LocalTextStyle provides nameStyle
        ) {
            Text(
                text = profile.name ?: "",
                style = nameStyle
            )
        }
    }
}

@Composable
fun PromoServiceBlock(
    myProfile: ProfileVO?,
    targetProfile: ProfileVO?,
    small: Boolean = false,
    onProfile: () -> Unit,
    onService: () -> Unit
) {
    // paddingSize is the tab height (28dp small, 24dp otherwise), and padding is the bar height
    // (96dp small, 80dp otherwise).
    val paddingSize = if (small) 28.dp else 24.dp
    val padding = if (small) 96.dp else 80.dp
    val description = stringResource(R.string.service_profile_day_text)
    Column(
        horizontalAlignment = Alignment.End,
        modifier = Modifier
            .fillMaxWidth()
            .alpha(1f)
    ) {
        // Only the top-start corner is rounded, at 40dp; the other three corners stay square.
        val bannerShape = RoundedCornerShape(
            topStart = 40.dp,
            topEnd = 0.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        )
        // The tab is right-aligned by the column's End alignment and sizes its width to the
        // caption plus 24dp start and 16dp end padding.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .height(paddingSize)
                .clip(bannerShape)
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            colorResource(R.color.profile_day_bottom),
                            colorResource(R.color.profile_day_top)
                        )
                    ),
                    shape = bannerShape
                )
                .applyIf(true) {
                    // Tapping the tab calls onService, the same callback the icon uses.
                    clickable(
                        onClickLabel = description,
                        onClick = onService
                    )
                }
                .padding(
                    start = 24.dp,
                    end = 16.dp
                )
        ) {
            Text(
                text = stringResource(R.string.service_profile_day_text),
                color = LocalAppColors.current.textOnAccent,
                style = LocalAppTypography.current.caption
            )
        }
        // Light theme gets two stacked shadows of 6dp and 12dp; dark theme uses a bare Modifier
        // with no shadow.
        val shadowModifier = if (isSystemInDarkTheme()) {
            Modifier
        } else {
            Modifier
                .shadow(
                    elevation = 6.dp,
                    clip = false,
                    ambientColor = Color(0xFF888888),
                    spotColor = Color(0xFF888888)
                )
                .shadow(
                    elevation = 12.dp,
                    clip = false,
                    ambientColor = Color(0xFF888888),
                    spotColor = Color(0xFF888888)
                )
        }
        Box(
            contentAlignment = Alignment.CenterStart,
            modifier = shadowModifier
                .fillMaxWidth()
                .height(padding)
                .background(
                    colorResource(if (isSystemInDarkTheme()) R.color.v3_dark700 else R.color.taborWhite),
                    RectangleShape
                )
        ) {
            // Priority order: a target profile shows the service row. Otherwise the user's own
            // profile shows the widget. If both are null, the tab and an empty bar still render.
            if (targetProfile != null) {
                ServiceVelsaVikItem(
                    profile = targetProfile,
                    modifier = Modifier.matchParentSize(),
                    onProfile = onProfile,
                    onService = onService,
                    small = small
                )
            } else
                if (myProfile != null) {
                    // Only the user's gender is taken from myProfile, to pick the widget text.
                    // Every tap in the widget calls onService.
                    VelsaVikWidget(
                        gender = myProfile.gender,
                        modifier = Modifier.matchParentSize(),
                        onClick = onService
                    )
                }
        }
    }
}
