/*
 * Builds the app's Compose theme. MainTheme picks a light or dark CustomColors palette, adds
 * colors shared by both modes, then replaces a set of fields for the Tabor or Mint product. It
 * publishes the result, along with custom typography, shapes, elevation, images and shimmer
 * settings, through the composition locals declared at the top. Screens read these values through
 * the Local* keys, so they must be composed inside MainTheme to get anything but the keys'
 * fallback objects. A Material 2 MaterialTheme is nested innermost, so content sees both the
 * custom locals and Material colors, typography and shapes, all driven by the same isDark flag.
 */
package ru.dalmenix.search2.core_ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.dalmenix.search.R
import ru.dalmenix.search2.ProductUtils
import app.theme.ButtonColors
import app.theme.CustomElevation
import app.theme.CustomShapes
import app.theme.ThemeImages

import com.valentinilk.shimmer.LocalShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme

/**
 * Stock Material 2 typography with no overrides. It is handed to MaterialTheme unchanged and is
 * also the base that the custom main and subtitle styles are copied from, so editing it changes
 * all three.
 */
val mainTypography = Typography()

/**
 * Fallback CustomColors returned when a composable reads this key outside MainTheme. These locals
 * are static, so a new provided value invalidates the whole content under the provider rather than
 * tracking individual readers. That cost is only paid when the theme itself changes, such as on a
 * mode switch.
 */
val LocalCustomColors = staticCompositionLocalOf { CustomColors() }
/**
 * Fallback typography for reads outside MainTheme; inside it, the provider supplies the sizes and
 * weights built in MainTheme instead.
 */
val LocalCustomTypography = staticCompositionLocalOf { CustomTypography() }
/**
 * Fallback shapes; inside MainTheme the provider supplies the circle, 10 dp and top-rounded header
 * shapes instead.
 */
val LocalCustomShapes = staticCompositionLocalOf { CustomShapes() }
/**
 * The fallback and the value MainTheme provides are both zero elevations, so this key resolves to
 * the same numbers inside and outside the theme.
 */
val LocalCustomElevation = staticCompositionLocalOf { CustomElevation(0.dp, 0.dp) }
/**
 * Fallback images for reads outside MainTheme; the provided ThemeImages carries painters loaded
 * from drawables.
 */
val LocalThemeImages = staticCompositionLocalOf { ThemeImages() }

/**
 * Wraps content in the full theme. isDark defaults to the system setting at composition time, and
 * passing it explicitly forces a mode. The same flag selects the base palette, the product
 * override and the Material color set, so custom and Material colors always agree on mode. Every
 * color and painter here is resolved during composition, so this must run in a composition that
 * has access to Android resources.
 */
@Composable
fun MainTheme(
    isDark: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Builds the palette in two layers: the if/else picks the mode-specific base, and the trailing
    // copy adds fields that are identical in both modes, such as stars, badge, switch colors and
    // the button color sets. Because copy runs after the branch, a shared value would win over
    // anything either branch set for the same field. colorResource resolves ids against the
    // current configuration, so an id with a night-qualified variant follows the system mode even
    // when isDark is forced.
    val theme = if (isDark) {
        // Dark base. Several entries are literal ARGB values rather than resources. Both gradient
        // ends use the same resource, so any gradient drawn between them is uniform. The
        // backgroundSecondary and cellDefault values set here are replaced in both product
        // overrides.
        CustomColors(
            primary = Color(0xFF121212),
            onPrimary = colorResource(id = R.color.v3_gray200),
            onSecondary = colorResource(id = R.color.v3_gray400),

            mainGradientStart = colorResource(id = R.color.v3_dark500),
            mainGradientEnd = colorResource(id = R.color.v3_dark500),
            headlineFg = Color.White,
            headlineContent = Color.White,
            titleContent = Color.White,
            subtitleContent = colorResource(id = R.color.v3_gray500),
            primaryButton = ButtonColors(
                contentActive = Color.White,
                contentDisabled = colorResource(id = R.color.v3_gray300),
                background = colorResource(id = R.color.v3_dark900),
                backgroundActive = colorResource(id = R.color.v3_gray500),
                backgroundDisabled = colorResource(id = R.color.v3_dark900),
            ),
            backgroundPrimaryHigh = colorResource(id = R.color.v3_dark300),
            backgroundSecondaryHigh = Color(0xFF333333),
            backgroundAdditionalHigh = Color.White,
            iconUnselectItemColor = colorResource(id = R.color.v3_gray700),
            linkColor = colorResource(id = R.color.button_content_link),
            passiveButtonGradient = colorResource(id = R.color.button_bg_passive_top) to
                    colorResource(id = R.color.button_bg_passive_bottom),
            iconPrimaryItemColor = colorResource(id = R.color.black600),
            iconSubtitleColor = Color.White,
            shimmerGradientStart = Color(0xFF313131),
            shimmerGradientEnd = Color(0xFF404040),
            shimmerBackground = Color(0xFF353538),
            profileMaleColor = colorResource(id = R.color.profile_male_dark),
            profileFemaleColor = colorResource(id = R.color.profile_female_dark),
            vipBg = colorResource(id = R.color.profile_vip_bg_dark),
            markedBg = colorResource(id = R.color.profile_marked_bg_dark),
            notificationBg = colorResource(id = R.color.profile_notify_bg_dark),
            backgroundAdditionalLow = colorResource(id = R.color.v3_dark300),
            backgroundAdditionalHightDark = colorResource(id = R.color.v3_dark900),
            dividerColor = Color(0xFF252424),
            checkMarkerColor = colorResource(id = R.color.v3_gray700),
            backgroundSecondary = colorResource(id = R.color.v3_grayF5),
            cellDefault = colorResource(id = R.color.v3_dark500)
        )
    } else {
        // Light base. Unlike the dark branch it sets no backgroundSecondary, so that field keeps
        // the CustomColors constructor default here unless a product override below supplies it;
        // both Tabor and Mint overrides do.
        CustomColors(
            primary = Color(0xFFFEFEFE),
            onPrimary = colorResource(id = R.color.v3_gray800),
            onSecondary = colorResource(id = R.color.v3_gray700),
            mainGradientStart = colorResource(id = R.color.base_color_primary),
            mainGradientEnd = colorResource(id = R.color.toolbar2_background),
            headlineFg = Color.White,
            headlineContent = colorResource(id = R.color.toolbar2_content),
            titleContent = colorResource(id = R.color.toolbar2_text),
            subtitleContent = colorResource(id = R.color.toolbar2_text_secondary),
            primaryButton = ButtonColors(
                contentActive = colorResource(id = R.color.v3_gray900),
                contentDisabled = colorResource(id = R.color.v3_gray600),
                background = colorResource(id = R.color.v3_gray100),
                backgroundActive = colorResource(id = R.color.v3_gray200),
                backgroundDisabled = colorResource(id = R.color.v3_gray100),
            ),
            backgroundPrimaryHigh = Color(0xFFF8F8F8),
            backgroundSecondaryHigh = colorResource(id = R.color.v3_gray200),
            backgroundAdditionalHigh = Color.White,
            iconUnselectItemColor = Color(0xFF858585),
            linkColor = colorResource(id = R.color.button_content_link),
            passiveButtonGradient = colorResource(id = R.color.button_bg_passive_top) to
                    colorResource(id = R.color.button_bg_passive_bottom),
            iconPrimaryItemColor = colorResource(id = R.color.base_color_primary),
            iconSubtitleColor = Color.White,
            shimmerGradientStart = Color(0xFFEAEAEA),
            shimmerGradientEnd = Color(0xFFDBDBDB),
            shimmerBackground = Color(0xFFE9E9E9),
            profileMaleColor = colorResource(id = R.color.profile_male),
            profileFemaleColor = colorResource(id = R.color.profile_female),
            vipBg = colorResource(id = R.color.profile_vip_bg_light),
            markedBg = colorResource(id = R.color.profile_marked_bg_light),
            notificationBg = colorResource(id = R.color.profile_notify_bg_light),
            backgroundAdditionalLow = Color(0xFFF7F7F7),
            backgroundAdditionalHightDark = Color(0xFFFFFFFF),
            dividerColor = Color(0xFFE5E5E5),
            checkMarkerColor = colorResource(id = R.color.v3_gray500),
            cellDefault = Color(0xFFFFFFFF)
        )
    }.copy(
        vipStarColor = colorResource(id = R.color.profile_vip_fg),
        markedStarColor = colorResource(id = R.color.profile_marked_fg),
        warnColor = Color(0xFFD3D3D3),
        successColor = colorResource(id = R.color.v2_green700),
        badgeContent = Color.White,
        badge = colorResource(id = R.color.badge_bg),
        switcherSelectedColor = colorResource(id = R.color.tabor_settings_switcher_enabled_color),
        switcherUnselectedColor = colorResource(id = R.color.tabor_settings_switcher_disabled_color),
        switchThumbColor = Color.White,
        primaryButtonDefault = ButtonColors(
            contentActive = colorResource(id = R.color.button_content_primary),
            contentDisabled = colorResource(id = R.color.button_content_primary_disabled),
            background = colorResource(id = R.color.button_bg_primary),
            backgroundActive = colorResource(id = R.color.button_bg_primary_active),
            backgroundDisabled = colorResource(id = R.color.button_bg_primary_disabled),
        ),
        brandButton = ButtonColors(
            contentActive = colorResource(id = R.color.button_content_primary),
            contentDisabled = colorResource(id = R.color.button_content_primary_disabled),
            background = colorResource(id = R.color.button_bg_brand),
            backgroundActive = colorResource(id = R.color.button_bg_brand_active),
            backgroundDisabled = colorResource(id = R.color.button_bg_brand_disabled),
        ),
        dangerButton = ButtonColors(
            contentActive = colorResource(id = R.color.button_content_primary),
            contentDisabled = colorResource(id = R.color.button_content_primary_disabled),
            background = colorResource(id = R.color.button_bg_danger),
            backgroundActive = colorResource(id = R.color.button_bg_danger_active),
            backgroundDisabled = colorResource(id = R.color.button_bg_danger_disabled),
        ),
        secondaryButton = ButtonColors(
            contentActive = colorResource(id = R.color.button_content_secondary),
            contentPressed = colorResource(id = R.color.button_content_secondary_active),
            contentDisabled = colorResource(id = R.color.button_content_secondary_disabled),
            background = colorResource(id = R.color.button_bg_primary_tonal),
            backgroundActive = colorResource(id = R.color.button_bg_primary_tonal_active),
            backgroundDisabled = colorResource(id = R.color.button_bg_primary_tonal_disabled),
        ),
        brandSecondaryButton = ButtonColors(
            contentActive = colorResource(id = R.color.button_content_secondary_brand),
            contentPressed = colorResource(id = R.color.button_content_secondary_brand_active),
            contentDisabled = colorResource(id = R.color.button_content_secondary_disabled),
            background = colorResource(id = R.color.button_bg_brand_tonal),
            backgroundActive = colorResource(id = R.color.button_bg_brand_tonal_active),
            backgroundDisabled = colorResource(id = R.color.button_bg_brand_tonal_disabled),
        ),
        primaryTextButton = ButtonColors(
            contentActive = colorResource(id = R.color.button_content_secondary),
            contentPressed = colorResource(id = R.color.button_content_secondary_active),
            contentDisabled = colorResource(id = R.color.button_content_secondary_disabled),
            backgroundActive = colorResource(id = R.color.button_bg_primary_tonal_active)
        ),
        brandTextButton = ButtonColors(
            contentActive = colorResource(id = R.color.button_content_secondary_brand),
            contentPressed = colorResource(id = R.color.button_content_secondary_brand_active),
            contentDisabled = colorResource(id = R.color.button_content_secondary_disabled),
            backgroundActive = colorResource(id = R.color.button_bg_brand_tonal_active)
        )
    )

    // A product can match only one enum value and isDark is either true or false, so at most one
    // of these four flags is true and the when below needs no particular branch order. For a
    // product other than Tabor or Mint, all four are false and the merged base palette is used as
    // is.
    val isLightTabor = ProductUtils.product == ProductUtils.Product.Tabor && !isDark
    val isLightMint = ProductUtils.product == ProductUtils.Product.Mint && !isDark
    val isDarkTabor = ProductUtils.product == ProductUtils.Product.Tabor && isDark
    val isDarkMint = ProductUtils.product == ProductUtils.Product.Mint && isDark

    // Product-specific palette overrides
    val themeWithColorApp = when {
        // Light Tabor uses coral brand colors and green for the male fields. Example: with isDark
        // false and product Tabor, backgroundSecondary goes from the light base's unset default to
        // neutrals050, and cellDefault goes from the base's literal white to neutrals000.
        isLightTabor -> {
            // copy keeps every field not named here from the merged base, including all shared
            // button sets, so products differ only in the entries listed.
            theme.copy(
                backgroundPrimary = AppColorPalette.neutrals000,
                backgroundSecondary = AppColorPalette.neutrals050,
                cellDefault = AppColorPalette.neutrals000,
                primaryVariant = AppColorPalette.neutrals000,
                cardPressedColor = AppColorPalette.coral300,
                strokeColor = AppColorPalette.neutrals150,
                backgroundTertiary = AppColorPalette.neutrals050,
                brandPrimary = AppColorPalette.coral700,
                brandSecondary = AppColorPalette.coral900,
                brandPrimaryVariant = AppColorPalette.coral400,
                brandTertiary = AppColorPalette.coral500,
                starColor = AppColorPalette.coral700,
                premiumBadgeColor = AppColorPalette.gold700,

                maleColor = AppColorPalette.green700,
                maleMarkerBackgroundColor = AppColorPalette.green900,
                maleProfessionIconColor = AppColorPalette.green300,
                maleProfessionLabelColor = AppColorPalette.green400,

                femaleColor = AppColorPalette.neutrals000,
                femaleMarkerBackgroundColor = AppColorPalette.neutrals050,
                femaleProfessionIconColor = AppColorPalette.coral700,
                femaleProfessionLabelColor = AppColorPalette.coral700,
                matchBackgroundColor = AppColorPalette.coral700,
                matchForegroundColor = AppColorPalette.neutrals500,

                iconSecondaryColor = AppColorPalette.neutrals700,
                moodBarForegroundColor = AppColorPalette.neutrals900,
                errorColor = AppColorPalette.red700,
                previewPlugForegroundColor = AppColorPalette.neutrals900,
                textPrimaryColor = AppColorPalette.neutrals900,

                SysAroundLabelForegroundColor = AppColorPalette.neutrals700,
                SysAroundLabelBackgroundColor = AppColorPalette.neutrals500,
                SysAroundButtonBackground = AppColorPalette.coral700,
                SysAroundButtonInactiveBackground = AppColorPalette.green700,
                SysAroundButtonForeground = AppColorPalette.neutrals000,
                warnIconColor = AppColorPalette.coral900,
                SysAroundFavoritesBackgroundColor = AppColorPalette.neutrals100,
                SysAroundFavoritesInactiveIconColor = AppColorPalette.neutrals100,
                SysAroundFavoritesIconColor = AppColorPalette.coral700,
                errorIconColor = AppColorPalette.red700,
                inputCounterColor = AppColorPalette.neutrals500,
            )
        }

        // Dark Tabor keeps the coral and green hues of light Tabor but moves surfaces to the dark
        // neutral steps 1000, 850 and 800, and moves the tonal variants to the 1000 and 1100
        // steps. Example: cellDefault becomes neutrals850 in place of the dark base's v3_dark500.
        isDarkTabor -> {
            // Same field list as the light Tabor branch. A field set in only some of the four
            // overrides falls back to the merged base value in the others.
            theme.copy(
                backgroundPrimary = AppColorPalette.neutrals1000,
                backgroundSecondary = AppColorPalette.neutrals1000,
                cellDefault = AppColorPalette.neutrals850,
                primaryVariant = AppColorPalette.neutrals850,
                cardPressedColor = AppColorPalette.coral300,
                strokeColor = AppColorPalette.neutrals800,
                backgroundTertiary = AppColorPalette.neutrals850,
                brandPrimary = AppColorPalette.coral700,
                brandSecondary = AppColorPalette.coral900,
                brandPrimaryVariant = AppColorPalette.coral1000,
                brandTertiary = AppColorPalette.coral1100,
                starColor = AppColorPalette.coral700,
                premiumBadgeColor = AppColorPalette.gold700,

                maleColor = AppColorPalette.green700,
                maleMarkerBackgroundColor = AppColorPalette.green900,
                maleProfessionIconColor = AppColorPalette.green1000,
                maleProfessionLabelColor = AppColorPalette.green1100,

                femaleColor = AppColorPalette.neutrals000,
                femaleMarkerBackgroundColor = AppColorPalette.neutrals300,
                femaleProfessionIconColor = AppColorPalette.coral700,
                femaleProfessionLabelColor = AppColorPalette.coral700,
                matchBackgroundColor = AppColorPalette.coral700,
                matchForegroundColor = AppColorPalette.neutrals700,

                iconSecondaryColor = AppColorPalette.neutrals700,
                moodBarForegroundColor = AppColorPalette.neutrals000,
                errorColor = AppColorPalette.red700,
                previewPlugForegroundColor = AppColorPalette.neutrals000,
                textPrimaryColor = AppColorPalette.neutrals000,

                SysAroundLabelForegroundColor = AppColorPalette.neutrals500,
                SysAroundLabelBackgroundColor = AppColorPalette.neutrals700,
                SysAroundButtonBackground = AppColorPalette.coral700,
                SysAroundButtonInactiveBackground = AppColorPalette.green700,
                SysAroundButtonForeground = AppColorPalette.neutrals000,
                warnIconColor = AppColorPalette.coral700,
                SysAroundFavoritesBackgroundColor = AppColorPalette.neutrals850,
                SysAroundFavoritesInactiveIconColor = AppColorPalette.neutrals850,
                SysAroundFavoritesIconColor = AppColorPalette.coral700,
                errorIconColor = AppColorPalette.red700,
                inputCounterColor = AppColorPalette.neutrals500,
            )
        }

        // Light Mint uses mint brand colors, blue for the male fields, gold stars and a
        // neutrals000 premium badge, where Tabor has coral stars and a gold badge. primaryVariant
        // takes mint700 here, while the other three overrides use a neutral step.
        isLightMint -> {
            // femaleProfessionIconColor uses the standalone redSalmon entry rather than a mint
            // step, while the female label stays mint700.
            theme.copy(
                backgroundPrimary = AppColorPalette.neutrals000,
                backgroundSecondary = AppColorPalette.neutrals050,
                cellDefault = AppColorPalette.neutrals000,
                primaryVariant = AppColorPalette.mint700,
                cardPressedColor = AppColorPalette.mint300,
                strokeColor = AppColorPalette.neutrals150,
                backgroundTertiary = AppColorPalette.neutrals050,
                brandPrimary = AppColorPalette.mint700,
                brandSecondary = AppColorPalette.mint900,
                brandPrimaryVariant = AppColorPalette.mint300,
                brandTertiary = AppColorPalette.mint400,
                starColor = AppColorPalette.gold700,
                premiumBadgeColor = AppColorPalette.neutrals000,

                maleColor = AppColorPalette.blue700,
                maleMarkerBackgroundColor = AppColorPalette.blue900,
                maleProfessionIconColor = AppColorPalette.blue300,
                maleProfessionLabelColor = AppColorPalette.blue400,

                femaleColor = AppColorPalette.neutrals000,
                femaleMarkerBackgroundColor = AppColorPalette.neutrals050,
                femaleProfessionIconColor = AppColorPalette.redSalmon,
                femaleProfessionLabelColor = AppColorPalette.mint700,
                matchBackgroundColor = AppColorPalette.neutrals000,
                matchForegroundColor = AppColorPalette.neutrals500,

                iconSecondaryColor = AppColorPalette.neutrals700,
                moodBarForegroundColor = AppColorPalette.neutrals900,
                errorColor = AppColorPalette.red700,
                previewPlugForegroundColor = AppColorPalette.neutrals900,
                textPrimaryColor = AppColorPalette.neutrals000,

                SysAroundLabelForegroundColor = AppColorPalette.neutrals700,
                SysAroundLabelBackgroundColor = AppColorPalette.neutrals500,
                SysAroundButtonBackground = AppColorPalette.mint700,
                SysAroundButtonInactiveBackground = AppColorPalette.blue700,
                SysAroundButtonForeground = AppColorPalette.neutrals000,
                warnIconColor = AppColorPalette.mint900,
                SysAroundFavoritesBackgroundColor = AppColorPalette.neutrals100,
                SysAroundFavoritesInactiveIconColor = AppColorPalette.neutrals100,
                SysAroundFavoritesIconColor = AppColorPalette.mint700,
                errorIconColor = AppColorPalette.red700,
                inputCounterColor = AppColorPalette.neutrals500
            )
        }

        // Dark Mint mirrors dark Tabor's surfaces and neutrals, swapping coral for mint and green
        // for blue. warnIconColor drops from the 900 step in light to the 700 step here, the same
        // way it does for Tabor.
        isDarkMint -> {
            // Example: with isDark true and product Mint, backgroundPrimary and
            // backgroundSecondary both become neutrals1000, so the two backgrounds match in this
            // combination.
            theme.copy(
                backgroundPrimary = AppColorPalette.neutrals1000,
                backgroundSecondary = AppColorPalette.neutrals1000,
                cellDefault = AppColorPalette.neutrals850,
                primaryVariant = AppColorPalette.neutrals850,
                cardPressedColor = AppColorPalette.mint300,
                strokeColor = AppColorPalette.neutrals800,
                backgroundTertiary = AppColorPalette.neutrals850,
                brandPrimary = AppColorPalette.mint700,
                brandSecondary = AppColorPalette.mint900,
                brandPrimaryVariant = AppColorPalette.mint1000,
                brandTertiary = AppColorPalette.mint1100,
                starColor = AppColorPalette.gold700,
                premiumBadgeColor = AppColorPalette.neutrals000,

                maleColor = AppColorPalette.blue700,
                maleMarkerBackgroundColor = AppColorPalette.blue900,
                maleProfessionIconColor = AppColorPalette.blue1000,
                maleProfessionLabelColor = AppColorPalette.blue1100,

                femaleColor = AppColorPalette.neutrals000,
                femaleMarkerBackgroundColor = AppColorPalette.neutrals300,
                femaleProfessionIconColor = AppColorPalette.redSalmon,
                femaleProfessionLabelColor = AppColorPalette.mint700,
                matchBackgroundColor = AppColorPalette.neutrals000,
                matchForegroundColor = AppColorPalette.neutrals700,

                iconSecondaryColor = AppColorPalette.neutrals700,
                moodBarForegroundColor = AppColorPalette.neutrals000,
                errorColor = AppColorPalette.red700,
                previewPlugForegroundColor = AppColorPalette.neutrals000,
                textPrimaryColor = AppColorPalette.neutrals000,

                SysAroundLabelForegroundColor = AppColorPalette.neutrals500,
                SysAroundLabelBackgroundColor = AppColorPalette.neutrals700,
                SysAroundButtonBackground = AppColorPalette.mint700,
                SysAroundButtonInactiveBackground = AppColorPalette.blue700,
                SysAroundButtonForeground = AppColorPalette.neutrals000,
                warnIconColor = AppColorPalette.mint700,
                SysAroundFavoritesBackgroundColor = AppColorPalette.neutrals850,
                SysAroundFavoritesInactiveIconColor = AppColorPalette.neutrals850,
                SysAroundFavoritesIconColor = AppColorPalette.mint700,
                errorIconColor = AppColorPalette.red700,
                inputCounterColor = AppColorPalette.neutrals500
            )
        }

        else -> {
            // Other products get the merged base palette, so fields set only by the product
            // overrides, such as brandPrimary or maleColor, keep their CustomColors constructor
            // defaults.
            theme
        }
    }

    // Provides all custom locals in one call, so everything inside, including the nested
    // MaterialTheme and content, sees them together. Only main and subtitle derive from
    // mainTypography through verticalAlignment. The headline styles are built from scratch, and
    // only 5a, 5b, 6 and 7 fix a 20 sp line height; 7b, 7c and 8 leave it unspecified. headerShape
    // rounds only the top corners by 28 dp and leaves the bottom square. The shimmer keeps the
    // library defaults except for a 10 rotation and three shader stops with alpha 0, 0.5 and 0.
    CompositionLocalProvider(
        LocalCustomColors provides themeWithColorApp,
        LocalCustomTypography provides CustomTypography(
            main = mainTypography.button.verticalAlignment().copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.W400,
                letterSpacing = 0.2.sp
            ),

            subtitle = mainTypography.subtitle1.verticalAlignment(),

            headline5a = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
            ),

            headline5b = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 20.sp,
            ),

            headline6 = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
            ),

            headline7 = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 20.sp,
            ),

            headline7b = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.Normal
            ),

            headline7c = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
            ),

            headline8 = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
            )
        ),
        LocalCustomShapes provides CustomShapes(
            customShape1 = CircleShape,
            customShape2 = CircleShape,
            customShape3 = RoundedCornerShape(10.dp),
            headerShape = RoundedCornerShape(
                topStart = 28.dp,
                topEnd = 28.dp
            )
        ),
        LocalCustomElevation provides CustomElevation(0.dp, 0.dp),
        LocalThemeImages provides ThemeImages(
            iconVip = painterResource(id = R.drawable.ic_vip_small),
            iconStar = painterResource(id = R.drawable.ic_star),
            iconUp = painterResource(id = R.drawable.ic_uptime),
            avatarMale = painterResource(id = R.drawable.no_avatar_male),
            avatarFemale = painterResource(id = R.drawable.no_avatar_female),
            avatarAnonymous = painterResource(id = R.drawable.ic_avatar_invisible)
        ),
        LocalShimmerTheme provides defaultShimmerTheme.copy(
            rotation = 10.0f,
            shaderColors = listOf(
                Color.Unspecified.copy(alpha = 0.0f),
                Color.Unspecified.copy(alpha = 0.5f),
                Color.Unspecified.copy(alpha = 0.0f)
            )
        )
    ) {
        // Nested inside the custom provider so content sees both layers. Primary and secondary use
        // the same resources in both modes. onPrimary, onSecondary, onSurface and onBackground
        // switch between white in dark mode and black or v3_gray900 in light mode.
        // MaterialTheme.shapes in the argument is read in the enclosing scope, before this theme
        // applies. It therefore copies the outer or default shapes and overrides only small,
        // medium and large, with 8, 12 and 16 dp corners.
        MaterialTheme(
            colors = if (isDark) {
                // Dark Material colors; any field not named keeps the darkColors default.
                darkColors(
                    primary = colorResource(id = R.color.base_color_primary),
                    primaryVariant = colorResource(id = R.color.base_color_primary),
                    onPrimary = Color.White,
                    secondary = colorResource(id = R.color.colorAccent),
                    secondaryVariant = colorResource(id = R.color.colorAccent),
                    error = colorResource(id = R.color.v2_red700),
                    onSecondary = Color.White,
                    onSurface = Color.White,
                    onBackground = Color.White,
                )
            } else {
                // Light Material colors; any field not named keeps the lightColors default.
                lightColors(
                    primary = colorResource(id = R.color.base_color_primary),
                    primaryVariant = colorResource(id = R.color.base_color_primary),
                    onPrimary = Color.Black,
                    secondary = colorResource(id = R.color.colorAccent),
                    secondaryVariant = colorResource(id = R.color.colorAccent),
                    error = colorResource(id = R.color.v2_red700),
                    onSecondary = Color.Black,
                    onSurface = colorResource(id = R.color.v3_gray900),
                    onBackground = colorResource(id = R.color.v3_gray900),
                )
            },
            typography = mainTypography,
            shapes = MaterialTheme.shapes.copy(
                small = RoundedCornerShape(8.dp),
                medium = RoundedCornerShape(12.dp),
                large = RoundedCornerShape(16.dp)
            ),
            content = content
        )
    }
}

// Centers text within its line height and drops the platform font padding
fun TextStyle.verticalAlignment(): TextStyle = copy(
    platformStyle = PlatformTextStyle(false),
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.None
    )
)
