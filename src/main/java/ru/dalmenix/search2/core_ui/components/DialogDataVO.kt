package ru.dalmenix.search2.core_ui.components

import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.presentation.ui.DialogVO

/**
 * What a dialog surface shows: every kind carries the title, message, picture and buttons in
 * dialogData; the profile and text input kinds add their own content.
 */
sealed class DialogDataVO {
    abstract val dialogData: DialogVO

    /** A plain dialog: title, message, picture and buttons only. */
    data class InfoDialogVO(
        override val dialogData: DialogVO,
    ) : DialogDataVO()

    /** A dialog about a user, showing the profile's avatar and name above the message. */
    data class ProfileDialogVO(
        override val dialogData: DialogVO,
        val profile: ProfileVO,
    ) : DialogDataVO()

    /** A dialog with a text field; the caller holds the text and gets each edit. */
    data class TextInputDialogVO(
        override val dialogData: DialogVO,
        val textValue: String,
        val onValueChange: (String) -> Unit,
        val placeholderValue: String? = null,
    ) : DialogDataVO()
}
