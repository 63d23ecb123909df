/*
 * A reusable function object that renders WinDialog with one fixed danger-type DialogVO carrying
 * Russian sample texts, an empty confirm action and no cancel or dismiss handler.
 */
package ru.dalmenix.search2.presentation.ui.components

import androidx.compose.runtime.Composer

import kotlin.jvm.internal.Lambda

import ru.dalmenix.search2.presentation.ui.DialogType
import ru.dalmenix.search2.presentation.ui.DialogVO

internal object DialogsLambda1 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The dialog is skipped only when changed masked with 0x0b equals 0x02 and composer.i() is
        // true; changed = 6 gives 2 and may skip, while changed = 7 gives 3 and always renders.
        if (((changed and 0x0b) == 0x02) && composer.i()) composer.J()
        else {
            if (androidx.compose.runtime.ComposerKt.K()) androidx.compose.runtime.ComposerKt.V(
                -648209862,
                changed,
                -1,
                "ru.dalmenix.search2.presentation.ui.components.ComposableSingletons\$DialogsKt.lambda-1.<anonymous> (dialogs.kt:264)"
            )
            // onConfirm does nothing and onCancel and onDismiss are null, so none of the handlers
            // passed here changes any state.
            WinDialog(
                vo = DialogVO(
                    title = "Длинный заголовок и всё такое, и ещё",
                    text = "Вы действительно хотите удалить данную фотографию?",
                    type = DialogType.DANGER,
                    confirmText = "Удалить",
                    cancelText = "Отмена",
                    onConfirm = {},
                ),
                onCancel = null,
                onDismiss = null,
                composer = composer,
                stackIndex = DialogVO.MAX_BUTTONS,
                6,
            )
            if (androidx.compose.runtime.ComposerKt.K()) androidx.compose.runtime.ComposerKt.U()
        }
    }
}
