package ru.dalmenix.search2.core_ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import app.theme.ButtonColors

/**
 * Набор кастомных цветов
 */
@Immutable
data class CustomColors(
    // Кастомные цвета

    val surfaceAlter: Color = Color.Unspecified,
    val mutedText: Color = Color.Unspecified,
    val secondaryText: Color = Color.Unspecified,

    val toolbarBackground: Color = Color.Unspecified,
    val toolbar2Background: Color = Color.Unspecified,

    val toolbarContent: Color = Color.Unspecified,
    val toolbar2Content: Color = Color.Unspecified,
    val toolbar2Text: Color = Color.Unspecified,
    val toolbar2TextSecondary: Color = Color.Unspecified,

    val buttonFilled: ButtonColors = ButtonColors(),
    val buttonFilledBrand: ButtonColors = ButtonColors(),
    val buttonFilledDanger: ButtonColors = ButtonColors(),
    val buttonTonal: ButtonColors = ButtonColors(),
    val buttonTonalBrand: ButtonColors = ButtonColors(),
    val buttonOutlined: ButtonColors = ButtonColors(),
    val buttonOutlinedBrand: ButtonColors = ButtonColors(),

    val buttonPolling: ButtonColors = ButtonColors(),

    val inputBg: Color = Color.Unspecified,
    val inputBorder: Color = Color.Unspecified,

    val buttonContent: Color = Color.Unspecified,
    val buttonLinkContent: Color = Color.Unspecified,
    val buttonLinkContentColored: Color = Color.Unspecified,
    val buttonPassiveBg: Pair<Color, Color> = Color.Unspecified to Color.Unspecified,

    val dialogHeaderBg: Color = Color.Unspecified,
    val dialogHeaderContent: Color = Color.Unspecified,

    val placeholderBg: Color = Color.Unspecified,
    val placeholderBgAccent: Color = Color.Unspecified,
    val divider: Color = Color.Unspecified,

    val profileMale: Color = Color.Unspecified,
    val profileFemale: Color = Color.Unspecified,
    val profileVipFg: Color = Color.Unspecified,
    val profileVipBg: Color = Color.Unspecified,
    val profileMarkedFg: Color = Color.Unspecified,
    val profileMarkedBg: Color = Color.Unspecified,
    val profileNotifyBg: Color = Color.Unspecified,
    val profileBubbleBg: Color = Color.Unspecified,
    val profileBubbleBgAlter: Color = Color.Unspecified,
    val profileBubbleBorder: Color = Color.Unspecified,
    val profileFlagBorder: Color = Color.Unspecified,
    val profileOnline: Color = Color.Unspecified,

    val iconSecondary: Color = Color.Unspecified,

    val badgeFg: Color = Color.Unspecified,
    val badgeBg: Color = Color.Unspecified,

    val switchChecked: Color = Color.Unspecified,
    val switchUnchecked: Color = Color.Unspecified,
    val switchThumb: Color = Color.Unspecified,

    val backgroundMain: Color = Color.Unspecified,
    val backgroundGreyBg: Color = Color.Unspecified,
    val backgroundCard: Color = Color.Unspecified,
    val backgroundHeader: Color = Color.Unspecified,
    val bubbleBg: Color = Color.Unspecified,
    val backgroundSwitchBg: Color = Color.Unspecified,
    val backgroundBadge: Color = Color.Unspecified,
    val backgroundButtonsBrand1: Color = Color.Unspecified,
    val backgroundButtonsBrand1Pressed: Color = Color.Unspecified,
    val backgroundButtonsBrand1Sec: Color = Color.Unspecified,
    val backgroundButtonsBrand1SecPres: Color = Color.Unspecified,
    val backgroundIconVipBg: Color = Color.Unspecified,
    val backgroundIconVipShape: Color = Color.Unspecified,
    val backgroundButtonsBrand2: Color = Color.Unspecified,
    val backgroundButtonsBrand2Pressed: Color = Color.Unspecified,
    val backgroundButtonsBrand2Sec: Color = Color.Unspecified,
    val backgroundButtonsBrand2SecPres: Color = Color.Unspecified,
    val backgroundButtonsWhite: Color = Color.Unspecified,
    val backgroundButtonsGrey: Color = Color.Unspecified,
    val backgroundCounter: Color = Color.Unspecified,
    val iconPrimary: Color = Color.Unspecified,
    val iconPrimaryInv: Color = Color.Unspecified,
    val iconGrey: Color = Color.Unspecified,
    val iconNeutral: Color = Color.Unspecified,
    val iconBlack: Color = Color.Unspecified,
    val generalError: Color = Color.Unspecified,
    val textPrimary: Color = Color.Unspecified,

    val textPrimaryInv: Color = Color.Unspecified,
    val textSecondary: Color = Color.Unspecified,
    val textDisabled: Color = Color.Unspecified,
    val textBrand1: Color = Color.Unspecified,
    val textBrand2: Color = Color.Unspecified,
    val textWhite: Color = Color.Unspecified,
    val textActive: Color = Color.Unspecified,
    val strokeCard: Color = Color.Unspecified,
    val strokeBadge: Color = Color.Unspecified,
    val strokeInputActive: Color = Color.Unspecified,
    val strokeInputError: Color = Color.Unspecified,
    val strokeInputRest: Color = Color.Unspecified
)
