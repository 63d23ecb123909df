/*
 * Shows an editable text dialog for an uploaded photo's description, prefilled with the photo's
 * current title. Each edit is written into a shared reference, and only the confirm action passes
 * that value to the model's title update.
 */
package ru.dalmenix.search2.activities.uplaod_photos

import kotlin.jvm.internal.Ref
import mint.dating.R
import ru.dalmenix.structures.PhotoData
import ru.dalmenix.search2.presentation.ui.DialogVO
import ru.dalmenix.search2.presentation.ui.TextInputDialogVO

/**
 * Implements a no-argument function type, so an instance can be handed over directly as a click or
 * action callback.
 */
private class ShowPhotoTitleDialog(
    val fragment: UploadFragment,
    val photoData: PhotoData,
    val str: Ref.ObjectRef<String>,
    val file: ProcessedFile,
) : () -> Unit {
    override operator fun invoke() {
        fragment.model.showDialog(
            TextInputDialogVO(
                title = photoData.photoInfo.title,
                onInput = ::onTitleInput,
                dialog = DialogVO(
                    title = fragment.getString(R.string.edit_uploaded_file_defs_activity_description_title),
                    confirmButtonText = fragment.getString(R.string.input_dialog_save),
                    onConfirm = ::onSaveDescription,
                ),
                hint = fragment.getString(R.string.edit_uploaded_file_defs_activity_description_hint)
            )
        )
    }

    // Keeps the text typed so far until the dialog is confirmed
    private fun onTitleInput(text: String) {
        str.element = text
    }

    // Applies the entered description to the uploaded file
    private fun onSaveDescription() {
        // Sends whatever onTitleInput last stored, or the reference's earlier value if no input
        // arrived.
        fragment.model.updateFileTitle(file, str.element)
    }
}
