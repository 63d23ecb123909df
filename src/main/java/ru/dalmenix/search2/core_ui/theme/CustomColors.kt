package ru.dalmenix.search2.core_ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import app.theme.ButtonColors

/**
 * Набор кастомных цветов
 *
 * The constructor takes the colours MainTheme() sets (the base, shared and product palettes); the
 * names the screens read below are those colours under the screens' names. They are not
 * constructor parameters, because the two sets together pass the JVM's 255-slot limit for a
 * constructor (a Color takes two).
 */
@Immutable
data class CustomColors(
    // Base palette, set per mode by MainTheme()
    val primary: Color = Color.Unspecified,
    val onPrimary: Color = Color.Unspecified,
    val onSecondary: Color = Color.Unspecified,
    val mainGradientStart: Color = Color.Unspecified,
    val mainGradientEnd: Color = Color.Unspecified,
    val headlineFg: Color = Color.Unspecified,
    val headlineContent: Color = Color.Unspecified,
    val titleContent: Color = Color.Unspecified,
    val subtitleContent: Color = Color.Unspecified,
    val primaryButton: ButtonColors = ButtonColors(),
    val backgroundPrimaryHigh: Color = Color.Unspecified,
    val backgroundSecondaryHigh: Color = Color.Unspecified,
    val backgroundAdditionalHigh: Color = Color.Unspecified,
    val iconUnselectItemColor: Color = Color.Unspecified,
    val linkColor: Color = Color.Unspecified,
    val passiveButtonGradient: Pair<Color, Color> = Color.Unspecified to Color.Unspecified,
    val iconPrimaryItemColor: Color = Color.Unspecified,
    val iconSubtitleColor: Color = Color.Unspecified,
    val shimmerGradientStart: Color = Color.Unspecified,
    val shimmerGradientEnd: Color = Color.Unspecified,
    val shimmerBackground: Color = Color.Unspecified,
    val profileMaleColor: Color = Color.Unspecified,
    val profileFemaleColor: Color = Color.Unspecified,
    val vipBg: Color = Color.Unspecified,
    val markedBg: Color = Color.Unspecified,
    val notificationBg: Color = Color.Unspecified,
    val backgroundAdditionalLow: Color = Color.Unspecified,
    val backgroundAdditionalHightDark: Color = Color.Unspecified,
    val dividerColor: Color = Color.Unspecified,
    val checkMarkerColor: Color = Color.Unspecified,
    val backgroundSecondary: Color = Color.Unspecified,
    val cellDefault: Color = Color.Unspecified,

    // Shared by both modes: stars, badge, switcher and the button sets
    val vipStarColor: Color = Color.Unspecified,
    val markedStarColor: Color = Color.Unspecified,
    val warnColor: Color = Color.Unspecified,
    val successColor: Color = Color.Unspecified,
    val badgeContent: Color = Color.Unspecified,
    val badge: Color = Color.Unspecified,
    val switcherSelectedColor: Color = Color.Unspecified,
    val switcherUnselectedColor: Color = Color.Unspecified,
    val switchThumbColor: Color = Color.Unspecified,
    val primaryButtonDefault: ButtonColors = ButtonColors(),
    val brandButton: ButtonColors = ButtonColors(),
    val dangerButton: ButtonColors = ButtonColors(),
    val secondaryButton: ButtonColors = ButtonColors(),
    val brandSecondaryButton: ButtonColors = ButtonColors(),
    val primaryTextButton: ButtonColors = ButtonColors(),
    val brandTextButton: ButtonColors = ButtonColors(),

    // Product palette (Tabor or Mint)
    val backgroundPrimary: Color = Color.Unspecified,
    val primaryVariant: Color = Color.Unspecified,
    val cardPressedColor: Color = Color.Unspecified,
    val strokeColor: Color = Color.Unspecified,
    val backgroundTertiary: Color = Color.Unspecified,
    val brandPrimary: Color = Color.Unspecified,
    val brandSecondary: Color = Color.Unspecified,
    val brandPrimaryVariant: Color = Color.Unspecified,
    val brandTertiary: Color = Color.Unspecified,
    val starColor: Color = Color.Unspecified,
    val premiumBadgeColor: Color = Color.Unspecified,
    val maleColor: Color = Color.Unspecified,
    val maleMarkerBackgroundColor: Color = Color.Unspecified,
    val maleProfessionIconColor: Color = Color.Unspecified,
    val maleProfessionLabelColor: Color = Color.Unspecified,
    val femaleColor: Color = Color.Unspecified,
    val femaleMarkerBackgroundColor: Color = Color.Unspecified,
    val femaleProfessionIconColor: Color = Color.Unspecified,
    val femaleProfessionLabelColor: Color = Color.Unspecified,
    val matchBackgroundColor: Color = Color.Unspecified,
    val matchForegroundColor: Color = Color.Unspecified,
    val iconSecondaryColor: Color = Color.Unspecified,
    val moodBarForegroundColor: Color = Color.Unspecified,
    val errorColor: Color = Color.Unspecified,
    val previewPlugForegroundColor: Color = Color.Unspecified,
    val textPrimaryColor: Color = Color.Unspecified,
    val SysAroundLabelForegroundColor: Color = Color.Unspecified,
    val SysAroundLabelBackgroundColor: Color = Color.Unspecified,
    val SysAroundButtonBackground: Color = Color.Unspecified,
    val SysAroundButtonInactiveBackground: Color = Color.Unspecified,
    val SysAroundButtonForeground: Color = Color.Unspecified,
    val warnIconColor: Color = Color.Unspecified,
    val SysAroundFavoritesBackgroundColor: Color = Color.Unspecified,
    val SysAroundFavoritesInactiveIconColor: Color = Color.Unspecified,
    val SysAroundFavoritesIconColor: Color = Color.Unspecified,
    val errorIconColor: Color = Color.Unspecified,
    val inputCounterColor: Color = Color.Unspecified
) {
    // Кастомные цвета

    val surfaceAlter: Color get() = backgroundSecondary
    val mutedText: Color get() = iconUnselectItemColor
    val secondaryText: Color get() = onSecondary

    val toolbarBackground: Color get() = mainGradientStart
    val toolbar2Background: Color get() = mainGradientEnd

    val toolbarContent: Color get() = headlineFg
    val toolbar2Content: Color get() = headlineContent
    val toolbar2Text: Color get() = titleContent
    val toolbar2TextSecondary: Color get() = subtitleContent

    val buttonFilled: ButtonColors get() = primaryButtonDefault
    val buttonFilledBrand: ButtonColors get() = brandButton
    val buttonFilledDanger: ButtonColors get() = dangerButton
    val buttonTonal: ButtonColors get() = secondaryButton
    val buttonTonalBrand: ButtonColors get() = brandSecondaryButton
    val buttonOutlined: ButtonColors get() = primaryTextButton
    val buttonOutlinedBrand: ButtonColors get() = brandTextButton

    // The one button set that differs between the light and the dark base
    val buttonPolling: ButtonColors get() = primaryButton

    val inputBg: Color get() = backgroundAdditionalLow
    val inputBorder: Color get() = strokeColor

    val buttonContent: Color get() = primaryButtonDefault.contentActive
    val buttonLinkContent: Color get() = linkColor
    val buttonLinkContentColored: Color get() = brandPrimary
    val buttonPassiveBg: Pair<Color, Color> get() = passiveButtonGradient

    val dialogHeaderBg: Color get() = mainGradientStart
    val dialogHeaderContent: Color get() = headlineFg

    val placeholderBg: Color get() = shimmerBackground
    val placeholderBgAccent: Color get() = shimmerGradientEnd
    val divider: Color get() = dividerColor

    val profileMale: Color get() = profileMaleColor
    val profileFemale: Color get() = profileFemaleColor
    val profileVipFg: Color get() = vipStarColor
    val profileVipBg: Color get() = vipBg
    val profileMarkedFg: Color get() = markedStarColor
    val profileMarkedBg: Color get() = markedBg
    val profileNotifyBg: Color get() = notificationBg
    val profileBubbleBg: Color get() = backgroundAdditionalHigh
    val profileBubbleBgAlter: Color get() = backgroundSecondaryHigh
    val profileBubbleBorder: Color get() = strokeColor
    val profileFlagBorder: Color get() = backgroundAdditionalHigh
    val profileOnline: Color get() = successColor

    val iconSecondary: Color get() = iconSecondaryColor

    val badgeFg: Color get() = badgeContent
    val badgeBg: Color get() = badge

    val switchChecked: Color get() = switcherSelectedColor
    val switchUnchecked: Color get() = switcherUnselectedColor
    val switchThumb: Color get() = switchThumbColor

    val backgroundMain: Color get() = backgroundPrimary
    val backgroundGreyBg: Color get() = backgroundSecondary
    val backgroundCard: Color get() = cellDefault
    val backgroundHeader: Color get() = primaryVariant
    val bubbleBg: Color get() = backgroundTertiary
    val backgroundSwitchBg: Color get() = backgroundTertiary
    val backgroundBadge: Color get() = backgroundAdditionalHigh
    // Brand 1 is the product accent, brand 2 the male accent, each with its pressed and tonal steps
    val backgroundButtonsBrand1: Color get() = brandPrimary
    val backgroundButtonsBrand1Pressed: Color get() = brandSecondary
    val backgroundButtonsBrand1Sec: Color get() = brandPrimaryVariant
    val backgroundButtonsBrand1SecPres: Color get() = brandTertiary
    val backgroundIconVipBg: Color get() = vipBg
    val backgroundIconVipShape: Color get() = vipStarColor
    val backgroundButtonsBrand2: Color get() = maleColor
    val backgroundButtonsBrand2Pressed: Color get() = maleMarkerBackgroundColor
    val backgroundButtonsBrand2Sec: Color get() = maleProfessionIconColor
    val backgroundButtonsBrand2SecPres: Color get() = maleProfessionLabelColor
    val backgroundButtonsWhite: Color get() = backgroundAdditionalHigh
    val backgroundButtonsGrey: Color get() = backgroundSecondaryHigh
    val backgroundCounter: Color get() = brandPrimary
    val iconPrimary: Color get() = iconPrimaryItemColor
    val iconPrimaryInv: Color get() = iconSubtitleColor
    val iconGrey: Color get() = iconUnselectItemColor
    val iconNeutral: Color get() = checkMarkerColor
    val iconBlack: Color get() = onPrimary
    val generalError: Color get() = errorColor
    val textPrimary: Color get() = onPrimary

    val textPrimaryInv: Color get() = iconSubtitleColor
    val textSecondary: Color get() = onSecondary
    val textDisabled: Color get() = checkMarkerColor
    val textBrand1: Color get() = brandPrimary
    val textBrand2: Color get() = maleColor
    val textWhite: Color get() = headlineFg
    val textActive: Color get() = linkColor
    val strokeCard: Color get() = strokeColor
    val strokeBadge: Color get() = strokeColor
    val strokeInputActive: Color get() = brandPrimary
    val strokeInputError: Color get() = errorColor
    val strokeInputRest: Color get() = strokeColor
}
