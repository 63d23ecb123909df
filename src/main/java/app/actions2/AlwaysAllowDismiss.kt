package app.actions2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

/**
 * Разрешает любое изменение состояния формы.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun AlwaysAllowDismiss(value: ModalBottomSheetValue) = true
