/*
 * Holds the content of a dialog: a title, a message, an optional picture, a type and up to three
 * labelled buttons, each with an optional callback. addCloseInvoke returns a copy in which one
 * shared action runs before each button's own callback.
 */
package ru.dalmenix.search2.presentation.ui

import androidx.annotation.DrawableRes

data class DialogVO(
    val title: String? = null,
    val message: CharSequence? = null,
    val messageAction: ((view: String) -> Unit)? = null,
    val type: DialogType = DialogType.PRIMARY,
    @DrawableRes val pictureId: Int? = null,
    val closeLabel: String? = null,
    val closeAction: (() -> Unit)? = null,
    val doneLabel: String? = null,
    val doneAction: (() -> Unit)? = null,
    val extLabel: String? = null,
    val extAction: (() -> Unit)? = null,
    // The extra button is drawn as a tonal button instead of a link.
    val extTonal: Boolean = false
) {

    fun addCloseInvoke(action: () -> Unit): DialogVO {
        var vo = copy(closeAction = {
            action.invoke()
            closeAction?.invoke()
        })
        // The done and extra callbacks are wrapped only when they are set, so a button without a
        // callback stays without one. Close always gets a callback, even when it had none.
        if (doneAction != null) {
            vo = vo.copy(doneAction = {
                action.invoke()
                doneAction.invoke()
            })
        }
        if (extAction != null) {
            vo = vo.copy(extAction = {
                action.invoke()
                extAction.invoke()
            })
        }

        return vo
    }

}
