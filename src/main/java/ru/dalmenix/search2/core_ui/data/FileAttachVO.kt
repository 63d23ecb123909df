/*
 * Models an attachment from one of three sources: a UFile with optional ticket image data, a
 * possibly null bitmap, or a URL. Each variant carries a loading flag and optional error text.
 */
package ru.dalmenix.search2.core_ui.data

import android.graphics.Bitmap

import ru.dalmenix.search2.repositories.support.data.TicketMessage
import org.quanotro.u_file_system.UFile

sealed interface FileAttachVO {
    /**
     * Every variant overrides these two, so loading and error state read the same whatever the
     * source.
     */
    val isLoading: Boolean
    val error: String?

    data class FileAttachUFile(
        val uFile: UFile,
        override val isLoading: Boolean,
        val imageValue: TicketMessage.ImageValue? = null,
        override val error: String? = null
    ) : FileAttachVO

    data class FileAttachBitmap(
        val bitmap: Bitmap?,
        override val isLoading: Boolean,
        override val error: String? = null
    ) : FileAttachVO

    data class FileAttachUrl(
        val url: String,
        override val isLoading: Boolean,
        override val error: String? = null
    ) : FileAttachVO
}
