/*
 * Defines the theme's colour set: a short list of base colours in the constructor, each with a
 * light default, and a long tail of role colours in the class body, each set from one base when
 * the instance is built. Constructor defaults may refer to earlier parameters, so brand, the tints
 * and the four ButtonColors sets are filled from whatever accent, error, surfaceVariant and other
 * bases the caller passed. darkThemeColors overrides only bases, and the values derived from them
 * follow within that same constructor call. The companion's current returns the colours provided
 * around the calling composable.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import ru.dalmenix.search2.core_ui.theme.AppColorPalette

/**
 * Colours of the app theme, read by the screens through [LocalThemeColors] (also named
 * LocalAppColors, AppThemes.colors and the other locals of [AppThemes]). The constructor takes the
 * base colours, light by default ([darkThemeColors] gives the dark ones); every other colour the
 * screens read is one of them, so a copy with another accent or background moves all that follow
 * it. The constructor stays short because the JVM caps a method at 255 argument slots.
 */
@Immutable
data class ThemeColors(
    // The brand accent: links, progress, selection, checked controls
    val accent: Color = AppColorPalette.mint700,
    // The accent while pressed
    val accentPressed: Color = AppColorPalette.mint900,
    // Tinted backgrounds of selected and highlighted items
    val accentContainer: Color = AppColorPalette.mint300,
    // Content on the accent
    val onAccent: Color = AppColorPalette.neutrals000,
    // The product colour; primary and accent equal it unless a chat theme tints them
    val brand: Color = accent,
    val primary: Color = accent,
    val primaryTint: Color = accent,
    val accentTint: Color = accent,
    // Screen and bar backgrounds
    val background: Color = AppColorPalette.neutrals000,
    // Cards, sheets, dialogs and popups
    val surface: Color = AppColorPalette.neutrals000,
    // Secondary areas: inputs, lists, chips and spacers
    val surfaceVariant: Color = AppColorPalette.neutrals050,
    // Main text and icons
    val textPrimary: Color = AppColorPalette.neutrals900,
    // Hints, captions and secondary icons
    val textSecondary: Color = AppColorPalette.neutrals700,
    // Content drawn over photos
    val onImage: Color = AppColorPalette.neutrals000,
    // Dividers, borders and outlines
    val divider: Color = AppColorPalette.neutrals150,
    // Disabled and inactive controls
    val disabled: Color = AppColorPalette.neutrals200,
    val error: Color = AppColorPalette.red700,
    val success: Color = AppColorPalette.green700,
    val warning: Color = AppColorPalette.gold700,
    val male: Color = AppColorPalette.blue700,
    val female: Color = AppColorPalette.coral700,
    // Likes and hearts
    val like: Color = AppColorPalette.coral700,
    // Scrims over content
    val overlay: Color = Color(0x80000000),
    // Loading placeholders and shimmer
    val skeleton: Color = AppColorPalette.neutrals100,
    val primaryButtonColors: ButtonColors = ButtonColors(
        content = onAccent,
        contentDisabled = textSecondary,
        background = accent,
        backgroundActive = accentPressed,
        backgroundDisabled = disabled,
    ),
    val secondaryButtonColors: ButtonColors = ButtonColors(
        content = accentPressed,
        contentDisabled = textSecondary,
        background = accentContainer,
        backgroundActive = accentContainer,
        backgroundDisabled = surfaceVariant,
    ),
    val tertiaryButtonColors: ButtonColors = ButtonColors(
        content = onAccent,
        contentDisabled = textSecondary,
        background = error,
        backgroundActive = error,
        backgroundDisabled = disabled,
    ),
    val labelButtonColors: ButtonColors = ButtonColors(
        content = textPrimary,
        contentDisabled = textSecondary,
        background = surfaceVariant,
        backgroundActive = divider,
        backgroundDisabled = surfaceVariant,
    ),
) {
    // Body properties are not constructor parameters, so data-class equals, hashCode, toString and
    // copy ignore them; they are recomputed from the base values on every construction, including
    // each copy. So copy(accent = x) moves control, textLink and the other body values to x, while
    // brand, primary, primaryTint, accentTint and the ButtonColors sets are constructor properties
    // and keep their old values unless they are passed too.
    val cardBackground: Color = surface
    val text: Color = textPrimary
    val secondaryText: Color = textSecondary
    val toolbarBackground: Color = background
    val control: Color = accent
    val toolbarContent: Color = textPrimary
    val iconTint: Color = textPrimary
    val placeholder: Color = textSecondary
    val dividerColor: Color = divider
    val textOnPrimary: Color = onAccent
    val secondaryButtonBackground: Color = surfaceVariant
    val buttonBackground: Color = surface
    val outline: Color = divider
    val inputBackground: Color = surfaceVariant
    val textLink: Color = accent
    val primaryText: Color = textPrimary
    val iconSecondary: Color = textSecondary
    // This appTheme is a Color, the secondary-area background, and is distinct from the
    // AppThemes.appTheme local of the same name.
    val appTheme: Color = surfaceVariant
    val toolbarIcon: Color = textPrimary
    val contentColor: Color = textPrimary
    val surfaceSecondary: Color = surfaceVariant
    val selectedBackground: Color = accentContainer
    val listBackground: Color = surfaceVariant
    val linkColor: Color = accent
    val textHint: Color = textSecondary
    val panelBackground: Color = surface
    // Follows skeleton: neutrals100 in the light palette and neutrals850 in the dark one.
    val shimmer: Color = skeleton
    val primaryBackground: Color = surface
    val sheetBackground: Color = surface
    val border: Color = divider
    val progressColor: Color = accent
    val buttonContent: Color = textPrimary
    val textMain: Color = textPrimary
    val borderColor: Color = divider
    val toolbarTitle: Color = textPrimary
    val progress: Color = accent
    val screenBackground: Color = background
    val progressIndicator: Color = accent
    val iconButtonBackground: Color = surface
    val icon: Color = textPrimary
    val badgeBackground: Color = accent
    val badgeContent: Color = onAccent
    val textOnSecondary: Color = onAccent
    val checkedIndicator: Color = accent
    // Set from disabled rather than from accent, so it does not change when the accent does.
    val inactiveAccent: Color = disabled
    val refreshIndicatorColor: Color = accent
    val cardBorder: Color = divider
    val circleButtonBackground: Color = surface
    val superlikeButtonBackground: Color = accent
    val imageBackground: Color = surfaceVariant
    // error is red700 in both palettes, because darkThemeColors does not pass its own error.
    val colorInfoErrorDefault: Color = error
    val toolbarText: Color = textPrimary
    val iconInactive: Color = disabled
    val link: Color = accent
    val chipBackground: Color = accentContainer
    val headerBackground: Color = background
    val hintText: Color = textSecondary
    val textColor: Color = textPrimary
    val iconBackground: Color = surfaceVariant
    val buttonPrimaryBackground: Color = accent
    val commentsBackground: Color = surfaceVariant
    val cardColor: Color = surface
    val primaryColor: Color = accent
    val errorText: Color = error
    // smsColor, like online further down, is the success base (green700), not the accent.
    val smsColor: Color = success
    val voiceColor: Color = accent
    // Same value as secondaryButtonColors.content. In the light palette this is mint900; in the
    // dark palette it is mint500, because darkThemeColors passes accentPressed = mint500.
    val secondaryButtonContent: Color = accentPressed
    val dialogButtonBackground: Color = accent
    val dialogButtonContent: Color = onAccent
    val dialogBackground: Color = surface
    val avatarUploadBackground: Color = accentContainer
    val avatarUploadIcon: Color = accent
    val avatarUploadText: Color = accent
    val danger: Color = error
    val plateBackground: Color = surface
    val accentBackground: Color = accentContainer
    val popupBackground: Color = surface
    val popupContent: Color = textPrimary
    val metaColor: Color = textSecondary
    // darkThemeColors passes its own overlay, so this scrim differs between the two palettes.
    val overlayColor: Color = overlay
    val dateColor: Color = textSecondary
    val selectedContent: Color = accent
    val highlightBackground: Color = accentContainer
    val highlightContent: Color = accent
    val scrollButtonBackground: Color = surface
    val scrollButtonIcon: Color = textPrimary
    val primaryButtonBackground: Color = accent
    val uncheckedIndicator: Color = disabled
    val switchActiveColor: Color = accent
    val switchInactiveColor: Color = disabled
    val switchThumbColor: Color = onAccent
    val inputIndicator: Color = accent
    val inputBackgroundDisabled: Color = disabled
    val inputIcon: Color = textPrimary
    val switchChecked: Color = accent
    val switchUnchecked: Color = disabled
    val textHighlighted: Color = accent
    val textMuted: Color = textSecondary
    val authSurface: Color = surface
    val indicator: Color = accent
    val iconTintLight: Color = textSecondary
    val accentIcon: Color = accent
    val titleTextColor: Color = textPrimary
    val subtitleTextColor: Color = textSecondary
    val circleButtonDisabledBackground: Color = disabled
    val likeIconDimmedColor: Color = disabled
    val likeButtonColor: Color = like
    // The pressed like button takes accentPressed rather than a shade of like, so it changes with
    // the accent.
    val likeButtonPressedColor: Color = accentPressed
    val likeButtonDimmedColor: Color = disabled
    val superlikeIconTint: Color = onAccent
    val superlikeButtonDisabledBackground: Color = disabled
    val likeBadgeBackground: Color = like
    val closeButtonBackground: Color = surfaceVariant
    val placeholderBackground: Color = skeleton
    val backgroundSecondary: Color = surfaceVariant
    val borderPrimary: Color = divider
    // onAccent is not overridden by darkThemeColors, so this stays neutrals000 in both palettes.
    val headerContent: Color = onAccent
    val iconBadgeTint: Color = textPrimary
    // male and female keep blue700 and coral700 in the dark palette, since darkThemeColors does
    // not pass them.
    val maleNameColor: Color = male
    val femaleNameColor: Color = female
    val captionBackground: Color = surfaceVariant
    val menuItemTint: Color = textSecondary
    val overflowIconTint: Color = textSecondary
    val secondaryDividerColor: Color = divider
    val textBackground: Color = surfaceVariant
    val spacerBackground: Color = surfaceVariant
    val onSurface: Color = textPrimary
    val bodyText: Color = textPrimary
    val expandIconBackground: Color = surfaceVariant
    val expandIconTint: Color = textSecondary
    val surfaceActive: Color = surface
    val surfaceInactive: Color = disabled
    val dividerLight: Color = divider
    // In the light palette dividerLight is neutrals150 and dividerDark is neutrals200.
    // darkThemeColors passes neutrals800 for both divider and disabled, so the two are equal
    // there.
    val dividerDark: Color = disabled
    val counterText: Color = onAccent
    val loadingOverlay: Color = overlay
    val gradientStart: Color = accent
    // The gradient runs from accent to accentPressed: mint700 to mint900 in the light palette, and
    // mint700 to mint500 in the dark one.
    val gradientEnd: Color = accentPressed
    val buttonSecondaryContainer: Color = accentContainer
    val bottomPanelBackground: Color = surfaceVariant
    val iconAccent: Color = accent
    val badgeStroke: Color = divider
    val borderNeutral: Color = divider
    val chipBorder: Color = divider
    val container: Color = surfaceVariant
    val accentContent: Color = onAccent
    val content: Color = textPrimary
    val accentIndicator: Color = accent
    val counterBackground: Color = accent
    val iconButtonContent: Color = textPrimary
    val primaryAltContainer: Color = accent
    val primaryAltAccent: Color = accent
    val buttonTextChecked: Color = onAccent
    val buttonText: Color = textPrimary
    val secondaryBackground: Color = surfaceVariant
    val chatBubbleBackground: Color = surface
    val messageTimeColor: Color = textSecondary
    val scrollbarColor: Color = divider
    val selectedIconTint: Color = accent
    val searchIcon: Color = accent
    val tabsBackground: Color = surfaceVariant
    val backgroundAlt: Color = surfaceVariant
    val iconPrimary: Color = textPrimary
    val textOnAccent: Color = onAccent
    val closeIconTint: Color = textSecondary
    val sheetContent: Color = textPrimary
    val unselectedBackground: Color = surfaceVariant
    val selectedBorder: Color = accent
    val unselectedBorder: Color = divider
    val close: Color = surfaceVariant
    val hint: Color = textSecondary
    val contentBackground: Color = background
    val buttonPrimaryText: Color = onAccent
    val skeletonBackground: Color = skeleton
    val skeletonOverlay: Color = overlay
    val inputBorder: Color = divider
    val inputBackgroundInactive: Color = disabled
    val statusBackground: Color = surfaceVariant
    val navigationBar: Color = background
    val secondaryColor: Color = textSecondary
    val accentLight: Color = accentContainer
    val iconActive: Color = accent
    val controlPressed: Color = accentPressed
    val accentSecondary: Color = accent
    val itemBackground: Color = surface
    val surfaceColor: Color = surface
    val handle: Color = divider
    val accentDisabled: Color = disabled
    // Pressed content of the secondary button is accent, while its resting content
    // (secondaryButtonContent) is accentPressed, so the two swap on press.
    val secondaryButtonContentPressed: Color = accent
    val dialogButtonBackgroundPressed: Color = accentPressed
    val dialogButtonContentPressed: Color = onAccent
    val fieldBorderError: Color = error
    val fieldBorder: Color = divider
    val cardBackgroundDark: Color = surfaceVariant
    val cardBackgroundLight: Color = surface
    val menuItemColor: Color = textSecondary
    val selectedCardColor: Color = accentContainer
    val accentColor: Color = accent
    val noPhotoActionColor: Color = textPrimary
    val refreshActionColor: Color = accent
    val pullRefreshColor: Color = accent
    val inactive: Color = disabled
    val inputContainer: Color = surfaceVariant
    val online: Color = success
    val tabTextColor: Color = textPrimary
    val fieldBackground: Color = surfaceVariant
    val barBackground: Color = background
    val progressTrack: Color = divider
    val skeletonColor: Color = skeleton
    // warning stays gold700 in both palettes.
    val warningIcon: Color = warning
    // Text fields: text, hint, cursor and borders
    val inputText: Color = textPrimary
    // Reads the body property textHint, not a constructor base; body properties are initialised in
    // declaration order, so this relies on textHint being declared above.
    val inputHint: Color = textHint
    val inputDisabled: Color = disabled
    val inputCursor: Color = accent
    val inputBorderFocused: Color = accent
    // inputError and inputBorderError both follow the error base, the same colour as
    // fieldBorderError.
    val inputError: Color = error
    val inputBorderError: Color = error
    // A heart no partner has taken
    val heartFree: Color = disabled

    // Lets callers write ThemeColors.current without naming a composition local.
    companion object {
        /** The colours provided by the nearest theme. */
        val current: ThemeColors
            /**
             * Composable because a CompositionLocal's current may only be read during composition;
             * this getter reads LocalThemeColors, while AppThemes.current reads AppThemes.colors.
             */
            @Composable
            get() = LocalThemeColors.current
    }
}

/** The dark palette: dark backgrounds and light text over the same accent. */
fun darkThemeColors(): ThemeColors = ThemeColors(
    accentPressed = AppColorPalette.mint500,
    accentContainer = AppColorPalette.mint1000,
    background = AppColorPalette.neutrals1000,
    surface = AppColorPalette.neutrals850,
    surfaceVariant = AppColorPalette.neutrals900,
    textPrimary = AppColorPalette.neutrals000,
    textSecondary = AppColorPalette.neutrals500,
    divider = AppColorPalette.neutrals800,
    disabled = AppColorPalette.neutrals800,
    overlay = Color(0xB3000000),
    skeleton = AppColorPalette.neutrals850,
)
