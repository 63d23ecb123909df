/*
 * DialogVariant is a closed set of five dialog kinds, each carrying a DialogData2 plus its own
 * fields. These extras are a text callback, warning labels, a profile, or an editable text value
 * with its change handler. Each subclass overrides dialogData as a constructor property, so its
 * generated equals and copy include it. Each toString uses a name ending in VO.
 */
package dialog

import app.vo.ProfileVO

sealed class DialogVariant(open val dialogData: DialogData2) {
    data class InfoDialog(override val dialogData: DialogData2) : DialogVariant(dialogData) {
        override fun toString(): String = "InfoDialogVO(dialogData=$dialogData)"
    }

    /**
     * This doneAction receives the entered text, unlike the parameterless doneAction inside
     * DialogData2.
     */
    data class TextInputAppealDialog(
        override val dialogData: DialogData2,
        val doneAction: ((text: String) -> Unit)?
    ) : DialogVariant(dialogData){
        /**
         * The no-argument form uses an all-default DialogData2 and no text callback.
         */
        constructor() : this(DialogData2(), null)

        override fun toString(): String =
            "TextInputAppealDialogVO(dialogData=$dialogData, doneAction=$doneAction)"
    }

    data class PhotoUploadWarningDialog(
        override val dialogData: DialogData2,
        val reasonLabel: String,
        val howToFixLabel: String?
    ) : DialogVariant(dialogData) {
        override fun toString(): String =
            "PhotoUploadWarningDialogVO(dialogData=$dialogData, reasonLabel=$reasonLabel, howToFixLabel=$howToFixLabel)"
    }

    data class ProfileDialog(
        override val dialogData: DialogData2,
        val profile: ProfileVO
    ) : DialogVariant(dialogData) {
        override fun toString(): String = "ProfileDialogVO(dialogData=$dialogData, profile=$profile)"
    }

    data class TextInputDialog(
        override val dialogData: DialogData2,
        val textValue: String,
        val onValueChange: (String) -> Unit
    ) : DialogVariant(dialogData) {
        /**
         * A body property is left out of the generated equals, copy and componentN. Since the
         * value never changes, equal instances still hash alike.
         */
        val placeholderValue: String = "Введите текст"

        // The placeholder is fixed, but still takes part in the hash
        override fun hashCode(): Int =
            ((dialogData.hashCode() * 31 + textValue.hashCode()) * 31 + onValueChange.hashCode()) * 31 +
                placeholderValue.hashCode()

        override fun toString(): String =
            "TextInputDialogVO(dialogData=$dialogData, textValue=$textValue, onValueChange=$onValueChange, placeholderValue=$placeholderValue)"

        companion object {
            /**
             * This lets Java callers reach the method as a static member of TextInputDialog.
             */
            @JvmStatic
            fun withDialogData(
                dialog: TextInputDialog,
                data: DialogData2
            ): TextInputDialog {
                // Only dialogData is replaced, and textValue and onValueChange carry over
                // unchanged. The result is the same as copy(dialogData = data).
                return TextInputDialog(
                    dialogData = data,
                    textValue = dialog.textValue,
                    onValueChange = dialog.onValueChange
                )
            }
        }
    }
}
