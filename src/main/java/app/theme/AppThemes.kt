/*
 * Holds the app theme as three static composition locals (colours, text styles and shapes), the
 * fixed typography and shape sets, and ApplyAppTheme, which installs all three at once around a
 * content lambda. Every other local property here is the same object as colors, typography or
 * shapes under a second name, so a value provided through any name reaches readers of all of them.
 * Composables read the theme through .current inside that content, and outside it they get each
 * local's default. The remaining helpers copy a TextStyle with the app's line settings, and
 * compare the density's font scale and the configuration's screen width against the two
 * thresholds.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The app theme: one local each for colours, typography and shapes, provided together by
 * [ApplyAppTheme]. The screens read the locals under several names; each name below is the same
 * local object, so a provider under one name is seen under all of them.
 */
object AppThemes {
    /** Colours of the nearest theme; outside a theme, the light palette. */
    val colors: ProvidableCompositionLocal<ThemeColors> = staticCompositionLocalOf { ThemeColors() }
    /**
     * A second reference to the colors local, not a new local: providing a value under either name
     * changes what both return, and a separate staticCompositionLocalOf here would split the theme
     * in two.
     */
    val LocalColors: ProvidableCompositionLocal<ThemeColors> = colors
    /**
     * localColors and LocalColors would both compile to a JVM getter named getLocalColors, and two
     * getters with one signature cannot coexist; renaming this one's getter removes the clash
     * while Kotlin callers keep using the property name.
     */
    @get:JvmName("getLocalColorsLower")
    val localColors: ProvidableCompositionLocal<ThemeColors> = colors
    /**
     * LocalAppColors, LocalThemeColors, colorThemes and appTheme are all the colors object too, so
     * a provider needs to name only one of them.
     */
    val LocalAppColors: ProvidableCompositionLocal<ThemeColors> = colors
    val LocalThemeColors: ProvidableCompositionLocal<ThemeColors> = colors
    /**
     * Renamed for the same reason as localColors: without it, localThemeColors and
     * LocalThemeColors would both compile to getLocalThemeColors.
     */
    @get:JvmName("getLocalThemeColorsLower")
    val localThemeColors: ProvidableCompositionLocal<ThemeColors> = colors
    val colorThemes: ProvidableCompositionLocal<ThemeColors> = colors
    val appTheme: ProvidableCompositionLocal<ThemeColors> = colors
    /**
     * shapeSmall is typed ThemeColors and is the colors local, so shapeSmall.current returns the
     * theme colours, not a shape.
     */
    val shapeSmall: ProvidableCompositionLocal<ThemeColors> = colors

    /** Text styles of the nearest theme; outside a theme, unstyled. */
    val typography: ProvidableCompositionLocal<CustomTypography> = staticCompositionLocalOf { CustomTypography() }
    /**
     * This alias and the ones down to shapeMedium are all the typography local; inside
     * ApplyAppTheme each returns defaultTypography.
     */
    val LocalTypography: ProvidableCompositionLocal<CustomTypography> = typography
    /**
     * Renamed so that localTypography and LocalTypography do not both compile to
     * getLocalTypography.
     */
    @get:JvmName("getLocalTypographyLower")
    val localTypography: ProvidableCompositionLocal<CustomTypography> = typography
    val LocalAppTypography: ProvidableCompositionLocal<CustomTypography> = typography
    val LocalCustomTypography: ProvidableCompositionLocal<CustomTypography> = typography
    val typographyScheme: ProvidableCompositionLocal<CustomTypography> = typography
    /**
     * shapeMedium is typed CustomTypography and is the typography local, so its current is the
     * text-style set.
     */
    val shapeMedium: ProvidableCompositionLocal<CustomTypography> = typography

    /** Shapes of the nearest theme; outside a theme, square corners. */
    val shapes: ProvidableCompositionLocal<CustomShapes> = staticCompositionLocalOf { CustomShapes() }
    /**
     * Renamed so that localShapes and LocalShapes do not both compile to getLocalShapes.
     */
    @get:JvmName("getLocalShapesLower")
    val localShapes: ProvidableCompositionLocal<CustomShapes> = shapes
    val LocalShapes: ProvidableCompositionLocal<CustomShapes> = shapes
    /**
     * This shapeLarge is a local holding the whole CustomShapes set; it is not
     * defaultShapes.shapeLarge, the single 16dp RoundedCornerShape field.
     */
    val shapeLarge: ProvidableCompositionLocal<CustomShapes> = shapes

    /** The colours provided by the nearest theme. */
    val current: ThemeColors
        /**
         * The getter must be composable because a CompositionLocal's current can only be read
         * during composition; as a result, current is readable only from composable code.
         */
        @Composable
        get() = colors.current

    /** Font scale from which the screens switch to their large-font layouts. */
    const val LARGE_FONT_SCALE = 1.3f

    /** Screen width in dp below which the screens use their compact layouts. */
    const val COMPACT_SCREEN_WIDTH_DP = 360

    /** The app's text styles. */
    val defaultTypography = CustomTypography(
        buttonLabel = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, lineHeight = 22.sp),
        menuItemLabel = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 22.sp),
        text12 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp),
        text13 = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, lineHeight = 18.sp),
        text14 = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp),
        text14M = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp),
        text16 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 22.sp),
        text16M = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, lineHeight = 22.sp),
        text18 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, lineHeight = 24.sp),
        text18M = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp),
        text20M = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, lineHeight = 26.sp),
        body = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 22.sp),
        bodyMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, lineHeight = 22.sp),
        body16Semibold = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, lineHeight = 22.sp),
        bodyBold = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 22.sp),
        bodySmall = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp),
        bodyRegular = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 22.sp),
        caption = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp),
        captionRegular = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp),
        captionLink = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp),
        title = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, lineHeight = 26.sp),
        titleLarge = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Medium, lineHeight = 28.sp),
        heading = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, lineHeight = 26.sp),
        headline = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Medium, lineHeight = 30.sp),
        headerTitle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, lineHeight = 26.sp),
        h0 = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold, lineHeight = 34.sp),
        h5 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Medium, lineHeight = 30.sp),
        subtitle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp),
        label = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp),
        labelText = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp),
        button = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, lineHeight = 22.sp),
        value = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, lineHeight = 22.sp),
        toolbarTitle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp),
        toolbarSubtitle = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal, lineHeight = 18.sp),
        footnote = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Normal, lineHeight = 14.sp),
        smallText = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp),
        badge = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Medium, lineHeight = 14.sp),
        chipText = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp),
        optionText = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 22.sp),
        linkStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp),
        linkText = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp),
        b1 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 22.sp),
        b3Medium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp),
        text15StrongLarge = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Bold, lineHeight = 20.sp),
        avatarUploadLabel = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp),
        accent = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp)
    )

    /** The app's shapes: 12dp corners for cards, buttons and fields, 16dp for sheets and dialogs. */
    val defaultShapes = CustomShapes(
        button = RoundedCornerShape(12.dp),
        buttonBig = RoundedCornerShape(16.dp),
        image = RoundedCornerShape(12.dp),
        sheet = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        cornerM = RoundedCornerShape(8.dp),
        cornerL = RoundedCornerShape(12.dp),
        cornerXL = RoundedCornerShape(16.dp),
        cornerInput = RoundedCornerShape(12.dp),
        card = RoundedCornerShape(12.dp),
        medium = RoundedCornerShape(12.dp),
        input = RoundedCornerShape(12.dp),
        cornerShape = RoundedCornerShape(12.dp),
        bottomSheet = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        shapeLarge = RoundedCornerShape(16.dp),
        dialog = RoundedCornerShape(16.dp),
        dialogShape = RoundedCornerShape(16.dp),
        avatar = CircleShape,
        plate = RoundedCornerShape(12.dp)
    )

    /**
     * Provides the light or dark colours with the app's typography and shapes to [content]. isDark
     * defaults to the system setting.
     */
    @Composable
    fun ApplyAppTheme(isDark: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
        // All three values are provided in one call so that content always sees a matching set.
        // The locals are static, so Compose does not track individual reads: when isDark flips,
        // the new ThemeColors recomposes everything inside content, not just the readers. Example:
        // ApplyAppTheme(isDark = true) makes colors.current.background
        // AppColorPalette.neutrals1000 and shapes.current.avatar CircleShape.
        CompositionLocalProvider(
            colors provides if (isDark) darkThemeColors() else ThemeColors(),
            typography provides defaultTypography,
            shapes provides defaultShapes,
            content = content
        )
    }

    /** Same as [ApplyAppTheme]. */
    @Composable
    fun AppTheme(isDark: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
        ApplyAppTheme(isDark, content)

    /**
     * The style with the app's text defaults: no font padding, and the text centred in its line
     * height.
     */
    fun withDefaultTextStyle(style: TextStyle): TextStyle = style.copy(
        platformStyle = PlatformTextStyle(false),
        lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
    )

    /** Same as [withDefaultTextStyle]. */
    fun textStyle(style: TextStyle): TextStyle = withDefaultTextStyle(style)

    /** True when the user's font scale is at least [LARGE_FONT_SCALE]. */
    @Composable
    fun isLargeFontScale(): Boolean = LocalDensity.current.fontScale >= LARGE_FONT_SCALE

    /** True when the screen is narrower than [COMPACT_SCREEN_WIDTH_DP]. */
    @Composable
    fun isCompactScreen(): Boolean = LocalConfiguration.current.screenWidthDp < COMPACT_SCREEN_WIDTH_DP

    /** Same as [isCompactScreen]. */
    @Composable
    fun isCompact(): Boolean = isCompactScreen()
}
