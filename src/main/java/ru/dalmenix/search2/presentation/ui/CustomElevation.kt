package ru.dalmenix.search2.presentation.ui

import androidx.compose.ui.unit.Dp

/**
 * Data class, so variants can be made with copy() and compared by value.
 */
data class CustomElevation(
    /** Дефолтная эвалиция для flat-элементов */
    val flatDefault: Dp,
    /** Эвалиция для flat-элементов в нажатом состоянии */
    val flatPressed: Dp,
)
