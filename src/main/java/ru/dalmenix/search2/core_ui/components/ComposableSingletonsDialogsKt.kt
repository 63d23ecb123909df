/*
 * Keeps one composable lambda that shows a WinDialog. The dialog is a danger-type DialogVO with a
 * long title, a question text, and positive and negative labels, and only the positive callback is
 * set.
 */
package ru.dalmenix.search2.core_ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import ru.dalmenix.search2.presentation.ui.DialogType
import ru.dalmenix.search2.presentation.ui.DialogVO

// Composable lambda shared by the dialog preview.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$DialogsKt` {
  private val lambda1103028882 = composableLambdaInstance(-1103028882, false) @Composable {
    WinDialog(
      dialog = DialogVO(
        title = "Длинный заголовок и всё такое, и ещё",
        text = "Вы действительно хотите удалить данную фотографию?",
        type = DialogType.DANGER,
        negativeText = "Отмена",
        positiveText = "Удалить",
        onPositiveCallback = {},
      )
    )
  } as (@Composable () -> Unit)

  /**
   * This is a stored value, not a getter, so it copies the private field during object
   * initialization. It must stay below that field; declared above it, it would copy the field
   * before the field is assigned.
   */
  internal val `lambda$_1103028882`: @Composable () -> Unit = `ComposableSingletons$DialogsKt`.lambda1103028882
}
