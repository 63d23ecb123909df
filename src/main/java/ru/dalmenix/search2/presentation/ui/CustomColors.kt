package ru.dalmenix.search2.presentation.ui

import androidx.compose.ui.graphics.Color

/**
 * Data class, so a theme can override a few colors with copy(); button backgrounds hold two colors
 * each as a Pair.
 */
data class CustomColors(
    // Цвет контента на тулбаре/хэдере в дефолтном состоянии (иконки, текст)
    val toolbarContent: Color,
    // Цвет фона полей ввода в дефолтном состоянии
    val inputBg: Color,
    // Цвет бордера полей ввода в дефолтном состоянии
    val inputBorder: Color,
    // Цвет контента кнопок в дефолтном состоянии (текст, спинер)
    val buttonContent: Color,
    // Цвет контента ссылкоподобных кнопок в дефолтном состоянии (текст, спинер)
    val buttonLinkContent: Color,
    // Основной цвет контента ссылкоподобных кнопок в дефолном состояние
    val buttonLinkContentColored: Color,
    // Цвет фона основных кнопок
    val buttonPrimaryBg: Pair<Color, Color>,
    // Цвет фона кнопок удаления
    val buttonDangerBg: Pair<Color, Color>,
    // Цвет фона кнопок покупки голдов
    val buttonBrandBg: Pair<Color, Color>,
    // цвет фона пассивных кнопок
    val buttonPassiveBg: Pair<Color, Color>,

    /** цвет фона хэдер диалогов */
    val dialogHeaderBg: Color,
    /** цвет контента на хэдере диалогов */
    val dialogHeaderContent: Color,
    /** цвет фона плейсхолдера */
    val placeholderBg: Color,
)
