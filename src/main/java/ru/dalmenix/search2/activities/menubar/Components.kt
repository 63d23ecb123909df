/*
 * Builds the Jetpack Compose pieces of a menu bar: a header row for the current user and a
 * promotional service block. UserProfile shows an avatar, the name and a CoinsPlate, and sends
 * taps to its two callbacks. PromoService places a small gradient tab above an 80 dp area. That
 * area holds PromoProfile when a main profile is given, PromoBanner when only a snippet is given,
 * and nothing otherwise. PromoProfile uses PromoProfileInfo, whose coroutine cross-fades a
 * greeting bubble against an info column on a timer, and both promo variants share PromoButton.
 * Demo and the two previews exercise PromoService with sample profiles in light and dark modes.
 */
package ru.dalmenix.search2.activities.menubar

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.content.res.Configuration.UI_MODE_TYPE_NORMAL
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.Checkbox
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dalmenix.search.R
import ru.dalmenix.search2.core_ui.components.profiles.ProfileAvatar
import ru.dalmenix.search2.presentation.ui.AvatarType
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.structures.enums.Gender
/**
 * Header row for the current user. The whole row is clickable and calls onProfile, with data.name
 * as its click label. The coins plate inside has its own clickable, which takes taps on it and
 * calls onBalance.
 */
@Composable
fun UserProfile(
    data: ProfileVO,
    onProfile: () -> Unit,
    onBalance: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.tabor_users_online_background))
            .clickable(
                onClickLabel = data.name,
                role = Role.Image,
                onClick = onProfile,
            )
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar gets a copy with online and onlineMobile set to false, so those flags are off
        // for this avatar whatever their values in data. The caller's data object itself is not
        // changed.
        ProfileAvatar(
            profile = data.copy(online = false, onlineMobile = false),
            avatarType = AvatarType.SNIPPET,
        )
        // weight(1f) gives this column all the row width left after the avatar, and the 4 dp start
        // padding separates it from the avatar.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The onSurface content colour covers both the name and the coins plate. The nested
            // provider's 18 sp size is scoped to the name Text only.
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onSurface) {
                CompositionLocalProvider(
                    LocalTextStyle provides LocalTextStyle.current.copy(
                        fontSize = 18.sp,
                    )
                ) {
                    Text(
                        text = data.name,
                    )
                }
                // CoinsPlate sits inside the content-colour provider but outside the 18 sp
                // provider, so it inherits the colour and sets its own text style.
                CoinsPlate(
                    amount = data.balance,
                    onClick = onBalance,
                )
            }
        }
    }
}

/**
 * Promotional block in which the top tab always calls onService, while the area below chooses its
 * content by which profile is non-null. For example, main = null with a non-null snippet shows the
 * banner. If both are null, an empty 80 dp box is still drawn with its background and, in light
 * theme, its shadows.
 */
@Composable
fun PromoService(
    snippet: ProfileVO?,
    main: ProfileVO?,
    onProfile: () -> Unit,
    onService: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        // Only the top-start corner is rounded (40 dp). The column aligns children to the end, so
        // the tab sits at the right edge above the block.
        val shape = RoundedCornerShape(40.dp, 0.dp, 0.dp, 0.dp)
        // clip comes before background and clickable, so both the gradient fill and the click
        // ripple stay inside the rounded shape. The larger 24 dp start padding leaves room for the
        // curved corner.
        Box(
            modifier = Modifier
                .height(24.dp)
                .clip(shape)
                .background(
                    shape = shape,
                    brush = Brush.horizontalGradient(
                        listOf(
                            colorResource(id = R.color.profile_day_bottom),
                            colorResource(id = R.color.profile_day_top)
                        )
                    )
                )
                .clickable(
                    onClickLabel = stringResource(id = R.string.service_profile_day_text),
                    role = Role.Button,
                    onClick = onService,
                )
                .padding(start = 24.dp, end = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The same string serves as the visible text and as the tab's click label.
            Text(
                text = stringResource(id = R.string.service_profile_day_text),
                style = TextStyle(
                    color = MainTheme.colors.buttonContent,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                    letterSpacing = 0.4.sp,
                    lineHeight = 16.sp,
                ),
            )
        }
        // In light theme, two shadows of 6 dp and 12 dp are layered. Each run block returns the
        // modifier unchanged in dark theme. The shadows come before background, so they draw under
        // the filled box.
        Box(
            modifier = Modifier
                .run { if (isSystemInDarkTheme()) this else shadow(6.dp, ambientColor = Color(0xFF888888), spotColor = Color(0xFF888888)) }
                .run { if (isSystemInDarkTheme()) this else shadow(12.dp, ambientColor = Color(0xFF888888), spotColor = Color(0xFF888888)) }
                .fillMaxWidth()
                .height(80.dp)
                .background(colorResource(id = if (isSystemInDarkTheme()) R.color.v3_dark700 else R.color.taborWhite)),
            contentAlignment = Alignment.CenterStart,
        ) {
            // This when has no else branch, so nothing is placed inside the box when both profiles
            // are null. matchParentSize makes either child fill the 80 dp box without changing the
            // box's own measured size.
            when {
                // main is checked first, so when both profiles are non-null the snippet is
                // ignored.
                main != null -> {
                    PromoProfile(
                        data = main,
                        modifier = Modifier.matchParentSize(),
                        onProfile = onProfile,
                        onService = onService,
                    )
                }
                snippet != null -> {
                    PromoBanner(
                        gender = snippet.gender,
                        modifier = Modifier.matchParentSize(),
                        onClick = onService,
                    )
                }
            }
        }
    }
}

/**
 * Content shown for a known main profile: an avatar, then the info that takes the remaining width,
 * then a condensed promo button. A tap on the row calls onProfile, while a tap on the button calls
 * onService.
 */
@Composable
private fun PromoProfile(
    data: ProfileVO,
    modifier: Modifier = Modifier,
    onProfile: () -> Unit,
    onService: () -> Unit,
) {
    Row(
        modifier = modifier
            .clickable(
                onClickLabel = stringResource(id = R.string.service_profile_day_text),
                role = Role.Button,
                onClick = onProfile,
            )
            .padding(
                horizontal = 10.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Unlike in UserProfile, vip is also cleared on this avatar copy, together with both
        // online flags.
        ProfileAvatar(
            profile = data.copy(vip = false, online = false, onlineMobile = false),
            avatarType = AvatarType.SNIPPET,
        )
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // PromoProfileInfo emits two layers into this Box, and CenterStart aligns both of
            // them. The greeting bubble and the info column therefore overlap, and only their
            // alphas decide which one is visible.
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onSurface) {
                PromoProfileInfo(data = data)
            }
        }
        // condense = true selects the 48 dp button with a 22 dp icon, so it fits at the end of the
        // row.
        PromoButton(condense = true, onClick = onService)
    }
}

/**
 * Fallback content used when only a snippet profile is known. The whole row and the button both
 * call onClick, and only gender is taken from the profile.
 */
@Composable
private fun PromoBanner(
    gender: Gender,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // then(modifier) puts the caller's modifier, here matchParentSize, ahead of clickable and
    // padding. As a result, the clickable area covers the full matched size and the padding
    // applies inside it.
    Row(
        modifier = Modifier
            .then(modifier)
            .clickable(
                onClickLabel = stringResource(id = R.string.profile_day_dummy_widget_description),
                role = Role.Button,
                onClick = onClick,
            )
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // In this layout the button comes first, at the full 56 dp size, followed by a 12 dp gap
        // before the text.
        PromoButton(condense = false, onClick = onClick)
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.onSurface) {
                Text(
                    text = stringResource(id = R.string.profile_day_dummy_widget_description),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W500,
                        letterSpacing = .15.sp,
                        lineHeight = 18.sp,
                    ),
                )
                // A 2 dp gap separates the title from the gender-specific second line.
                Spacer(modifier = Modifier.height(2.dp))
                // This when is an expression with no else branch, so it must cover every Gender
                // value. A new Gender value would need its own string resource here. Unknown uses
                // a resource outside the description2 male and female pair.
                Text(
                    text = stringResource(
                        id = when (gender) {
                            Gender.Male -> R.string.profile_day_dummy_widget_description2_male
                            Gender.Female -> R.string.profile_day_dummy_widget_description2_female
                            Gender.Unknown -> R.string.fragment_profile_day_information_title
                        }
                    ),
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.W400,
                        letterSpacing = .15.sp,
                        lineHeight = 18.sp,
                    ),
                )
            }
        }
    }
}

/**
 * Circular promo button. condense picks a 48 dp outer size with a 22 dp icon; otherwise it uses 56
 * dp with a 32 dp icon.
 */
@Composable
private fun PromoButton(
    condense: Boolean,
    onClick: () -> Unit,
) {
    // Size is set first, so the shadows and background use it. The two light-theme shadows (1 dp
    // and 4 dp) use CircleShape to match the round fill. clip precedes clickable, so the ripple
    // stays circular. Dark theme gets no shadow and a fixed dark fill instead of white.
    Box(
        modifier = Modifier
            .run { if (condense) size(48.dp) else size(56.dp) }
            .run { if (isSystemInDarkTheme()) this else shadow(1.dp, ambientColor = Color(0xE1ACACAC), spotColor = Color(0xE1ACACAC), shape = CircleShape) }
            .run { if (isSystemInDarkTheme()) this else shadow(4.dp, ambientColor = Color(0xE1ACACAC), spotColor = Color(0xE1ACACAC), shape = CircleShape) }
            .background(color = if (isSystemInDarkTheme()) Color(0xFF2F2F33) else Color.White, shape = CircleShape)
            .clip(CircleShape)
            .clickable(
                role = Role.Button,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The icon has a null contentDescription, so accessibility services announce the button
        // only through its Button role.
        Image(
            painter = painterResource(id = R.drawable.icn_velsavik_serc),
            contentDescription = null,
            modifier = Modifier.run { if (condense) size(22.dp) else size(32.dp) },
        )
    }
}

/**
 * Draws the profile's greeting bubble and an info column in the same place, alternating them with
 * alpha animations while the greeting is not blank. With a blank greeting, the bubble is not
 * composed and the info column stays at full opacity.
 */
@Composable
private fun PromoProfileInfo(data: ProfileVO) {
    val greeting = data.greeting
    // Keyed on greeting, so a new derived state is created whenever the greeting string changes.
    // isGreeting is true only for a non-blank greeting.
    val isGreeting by remember(greeting) {
        derivedStateOf { data.greeting.isNotBlank() }
    }
    // Both Animatables survive recomposition. The greeting starts hidden (0) and the info starts
    // visible (1), so the first frames show the info column.
    val greetingAlpha = remember { Animatable(0f) }
    val infoAlpha = remember { Animatable(1f) }
    // Restarts whenever greeting changes, which cancels the previous loop and its launched child
    // animations. Timeline for a non-blank greeting: info shows from 0 to 5 s, then a cross-fade
    // to the greeting runs from 5 to 5.25 s. The greeting holds until 10 s, fades back by 10.25 s,
    // and returns at 15 s, so each side holds about 5 s of every 10 s cycle.
    LaunchedEffect(greeting) {
        // Snapping clears any half-finished fade left when the loop for a previous greeting was
        // cancelled.
        greetingAlpha.snapTo(0f)
        infoAlpha.snapTo(1f)

        // Старт анимации
        if (!isGreeting) return@LaunchedEffect
        delay(5000)
        while (true) {
            // The two animations are launched as child coroutines, so they run at the same time.
            // Awaiting them one after another would start the fade-out only after the fade-in
            // ends. Each 250 ms tween finishes long before the next 5 s delay ends.
            launch { greetingAlpha.animateTo(1f, tween(250, easing = LinearEasing)) }
            launch { infoAlpha.animateTo(0f, tween(250, easing = LinearEasing)) }
            delay(5000)
            // Fading back before the isGreeting check means that leaving the loop always ends with
            // the info column visible. The launched children still finish, because the effect's
            // coroutine waits for them.
            launch { greetingAlpha.animateTo(0f, tween(250, easing = LinearEasing)) }
            launch { infoAlpha.animateTo(1f, tween(250, easing = LinearEasing)) }
            if (!isGreeting) return@LaunchedEffect
            delay(5000)
        }
    }
    // Skipping composition for a blank greeting means no empty rounded box is drawn, even while
    // greetingAlpha is 0.
    if (isGreeting) {
        // alpha is applied before background, so the rounded fill fades together with the text.
        Box(
            modifier = Modifier
                .alpha(greetingAlpha.value)
                .background(
                    color = colorResource(id = if (isSystemInDarkTheme()) R.color.v3_dark300 else R.color.taborGray2),
                    shape = RoundedCornerShape(12.dp),
                )
                .padding(horizontal = 10.dp, vertical = 8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The greeting is limited to two lines and ends with an ellipsis when longer, so it
            // stays within the 80 dp area.
            Text(
                text = data.greeting,
                style = TextStyle(
                    fontSize = 13.sp,
                    fontWeight = FontWeight.W400,
                    letterSpacing = 0.15.sp,
                    lineHeight = 18.sp,
                ),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
    // infoAlpha.value is read during composition, so this column recomposes on every frame of the
    // info fade. The same holds for greetingAlpha in the bubble above.
    Column(
        modifier = Modifier
            .alpha(infoAlpha.value),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.subtitle1) {
            CompositionLocalProvider(
                LocalTextStyle provides LocalTextStyle.current.copy(
                    fontSize = LocalDensity.current.run { 16.dp.toSp() },
                )
            ) {
                Text(
                    text = stringResource(id = R.string.profile_day_dummy_widget_description),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.W500,
                    ),
                )
            }
            // Material Text applies LocalContentAlpha to the inherited content colour when no
            // colour is given. This dims the second line to 0.6 in dark theme and 0.5 in light
            // theme.
            CompositionLocalProvider(
                LocalContentAlpha provides if (isSystemInDarkTheme()) .6f else .5f,
                LocalTextStyle provides LocalTextStyle.current.copy(
                    fontSize = LocalDensity.current.run { 15.dp.toSp() },
                ),
            ) {
                // This local shadows the outer greeting with the same value, so the info column
                // repeats the greeting in dimmed form under the title.
                val greeting = data.greeting
                Text(
                    text = greeting,
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.W400,
                    ),
                )
            }
        }
    }
}

/**
 * Balance chip. If amount is null, the number and its 2 dp gap are left out, leaving only the coin
 * icon and the refill label. Example: amount = 150 lays out "150", a 2 dp gap, an 18 dp coin, an 8
 * dp gap, then the label.
 */
@Composable
private fun CoinsPlate(amount: Int? = null, onClick: () -> Unit) {
    // Clipping to CircleShape before clickable rounds the ripple into a pill. Padding comes last,
    // so it sits inside the touch area.
    Row(
        modifier = Modifier
            .clip(CircleShape)
            .clickable(
                onClickLabel = stringResource(id = R.string.menubar_refill),
                role = Role.Button,
                onClick = onClick,
            )
            .padding(horizontal = 6.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A new TextStyle replaces the inherited style instead of copying it. Sizes from enclosing
        // providers therefore do not reach these texts, while the content colour still does.
        CompositionLocalProvider(
            LocalTextStyle provides TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.W500,
                letterSpacing = .1.sp,
                lineHeight = 18.sp,
            )
        ) {
            if (amount != null) {
                // The amount changes only the weight, to W700, and keeps the provided 16 sp size.
                Text(
                    text = "$amount",
                    fontWeight = FontWeight.W700,
                )
                Spacer(modifier = Modifier.width(2.dp))
            }
            Image(
                painter = painterResource(id = R.drawable.pic_coin),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The explicit colour overrides the inherited content colour for this label only.
            Text(
                text = stringResource(id = R.string.menubar_refill),
                color = colorResource(id = R.color.text_brand_2),
            )
        }
    }
}

/**
 * Interactive preview harness: each checkbox swaps in a new Config, and PromoService recomposes
 * with the chosen sample profile.
 */
@Composable
private fun Demo() {
    MainTheme {
        // service is a constructor default computed from the three flags when each Config is
        // built. Because of this, it is true exactly when one of the sample flags was set.
        data class Config(
            val profile: ProfileVO? = null,
            val serviceJauntyGreeting: Boolean = false,
            val serviceSlavicGreeting: Boolean = false,
            val serviceDefault: Boolean = false,
            val service: Boolean = serviceJauntyGreeting or serviceSlavicGreeting or serviceDefault,
        )
        // Each checkbox handler replaces the whole Config, so at most one flag is true at a time
        // and the checkboxes act like radio buttons. Tapping a box that is already checked builds
        // the same Config again, so it stays checked.
        val config = remember { mutableStateOf(Config()) }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(text = "Демо") },
                )
            }
        ) { _ ->
            Column(
                modifier = Modifier
                    .background(colorResource(id = if (isSystemInDarkTheme()) R.color.v3_dark800 else R.color.common_viceroy)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "Демо-состояние",
                    modifier = Modifier.padding(8.dp),
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Checked exactly when no sample flag is set. Tapping it resets to the default
                    // Config, which has no profile.
                    Checkbox(
                        checked = !config.value.service,
                        onCheckedChange = { config.value = Config() },
                    )
                    Text(text = "Пустая область")
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Male sample. Its greeting is set, but PromoBanner reads only the gender.
                    Checkbox(
                        checked = config.value.serviceJauntyGreeting,
                        onCheckedChange = {
                            config.value = Config(
                                serviceJauntyGreeting = true,
                                profile = ProfileVO(gender = Gender.Male, greeting = "Привет \uD83D\uDE18")
                            )
                        },
                    )
                    Text(text = "Баннер, мужчина")
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Female sample. As with the male one, only the gender affects what the banner
                    // shows.
                    Checkbox(
                        checked = config.value.serviceSlavicGreeting,
                        onCheckedChange = {
                            config.value = Config(
                                serviceSlavicGreeting = true,
                                profile = ProfileVO(gender = Gender.Female, greeting = "Привет от фольклорных славян! Твои ведунья Несмеяна и знахарь Непетреус помогут тебе с пользой провести этот светлый день."),
                            )
                        },
                    )
                    Text(text = "Баннер, женщина")
                }
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Gender.Unknown selects the banner's fallback second line.
                    Checkbox(
                        checked = config.value.serviceDefault,
                        onCheckedChange = {
                            config.value = Config(
                                serviceDefault = true,
                                profile = ProfileVO(gender = Gender.Unknown),
                            )
                        },
                    )
                    Text(text = "Баннер, пол не задан")
                }
                // main is always null here, so only the banner or the empty box can appear. takeIf
                // passes the profile only while a sample flag is set and passes null otherwise.
                PromoService(
                    snippet = config.value.profile.takeIf { config.value.service },
                    main = null,
                    onProfile = { },
                    onService = { },
                )
            }
        }
    }
}

/**
 * Renders Demo in day mode, so every isSystemInDarkTheme branch takes its light path, including
 * the shadows.
 */
@Preview(name = "Demo Light", uiMode = UI_MODE_NIGHT_NO or UI_MODE_TYPE_NORMAL)
@Composable
private fun PreviewLight() {
    Demo()
}

/**
 * Renders the same Demo in night mode, where the shadows are dropped and the dark colours are
 * used.
 */
@Preview(name = "Demo Night", uiMode = UI_MODE_NIGHT_YES or UI_MODE_TYPE_NORMAL)
@Composable
private fun PreviewNight() {
    Demo()
}
