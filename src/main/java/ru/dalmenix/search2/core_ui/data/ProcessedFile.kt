package ru.dalmenix.search2.core_ui.data

import org.quanotro.u_file_system.UFile
import ru.dalmenix.structures.PhotoData

/**
 * A file picked for upload after it was sent: the photo the server made of it, or the error that
 * kept it from being uploaded. id tells list entries apart; a new id makes the list draw the entry
 * anew.
 */
data class ProcessedFile(
    val id: String,
    val uFile: UFile,
    val photoData: PhotoData? = null,
    val error: String? = null,
    /** True while the photo is being deleted on the server. */
    val isDeleting: Boolean = false,
) {
    fun hasError(): Boolean = error != null

    /** The error text, empty when the file was uploaded. */
    val errorString: String get() = error ?: ""

    /** True while a request on the file runs, so it offers no edit or delete. */
    fun isProcessing(): Boolean = isDeleting
}
