/*
 * DialogData2 holds a dialog's title, message, style, picture, and up to three buttons (close,
 * done, ext) as one immutable value. Every field has a default, so callers set only what they
 * need. withActions builds a copy in which each present button callback first runs one shared
 * action.
 */
package dialog

import ru.dalmenix.search2.presentation.ui.DialogType

data class DialogData2(
    val title: String? = null,
    val message: CharSequence? = null,
    val messageAction: ((String) -> Unit)? = null,
    val type: DialogType = DialogType.PRIMARY,
    val pictureId: Any? = null,
    val closeLabel: String? = null,
    val closeAction: (() -> Unit)? = null,
    val doneEnabled: Boolean = true,
    val doneLabel: String? = null,
    val doneIconRes: Int? = null,
    val doneAction: (() -> Unit)? = null,
    val extLabel: String? = null,
    val extAction: (() -> Unit)? = null,
    val extTonal: Boolean = false
) {
    // Wraps the close action, and the done and ext actions where present, so that [action] runs with them
    fun withActions(action: () -> Unit): DialogData2 {
        // The close callback is always replaced, even when it was null, so the result always has
        // one. The new lambda runs the shared action first and then this instance's original
        // callback, if any.
        var updated = copy(closeAction = {
            action()
            closeAction?.invoke()
        })
        // Done and ext are wrapped only when set, so a missing button stays null. Calling
        // withActions twice nests the wrappers, and the outer action runs before the inner one.
        if (doneAction != null) {
            updated = updated.copy(doneAction = {
                action()
                doneAction?.invoke()
            })
        }
        if (extAction != null) {
            updated = updated.copy(extAction = {
                action()
                extAction?.invoke()
            })
        }
        return updated
    }

    /**
     * Lambda fields print as function objects, not as their code.
     */
    override fun toString(): String =
        "DialogVO(title=$title, message=$message, messageAction=$messageAction, type=$type, pictureId=$pictureId" +
            ", closeLabel=$closeLabel, closeAction=$closeAction, doneEnabled=$doneEnabled, doneLabel=$doneLabel" +
            ", doneIconRes=$doneIconRes, doneAction=$doneAction, extLabel=$extLabel, extAction=$extAction" +
            ", extTonal=$extTonal)"
}
