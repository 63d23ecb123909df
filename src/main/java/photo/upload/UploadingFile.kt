/*
 * State of one photo upload keyed by uid, combining local upload flags with the server's photo
 * record. The helper methods derive an id, a block code and whether an appeal applies from these
 * fields.
 */
package photo.upload

import ru.dalmenix.structures.PhotoData
import ru.dalmenix.search2.data.enums.PhotoBlockAppealDecision
import ru.dalmenix.search2.data.enums.PhotoBlockReason
import ru.dalmenix.search2.data.enums.PhotoStatus
import org.quanotro.u_file_system.UFile

data class UploadingFile(
        val uid: String,
        val uFile: UFile? = null,
        val isRemoveProcessing: Boolean = false,
        val isUploadingProcess: Boolean = false,
        val isUploadedFirstTime: Boolean = false,
        val photoData: PhotoData? = null,
        val photoId: Long? = null,
        val error: String? = null,
        val errorCode: Long? = null,
        val uploadingProgressPercent: Int = 0
) {
    /**
     * Computed once at construction from photoId, falling back to photoData's id; it is null when
     * both are absent.
     */
    val resolvedPhotoId: Long? = photoId ?: photoData?.id

    /**
     * Known block reasons map to fixed codes. With no reason, a blocked photo without errorCode
     * yields 118; otherwise errorCode is returned, possibly null.
     */
    fun getBlockReasonCode(): Long? = when (photoData?.photoInfo?.blockReason) {
        PhotoBlockReason.QUALITY -> 107L
        PhotoBlockReason.AGE -> 110L
        PhotoBlockReason.MANY_FACES -> 106L
        PhotoBlockReason.ADULT -> 111L
        PhotoBlockReason.SCREENSHOT -> 112L
        PhotoBlockReason.PHOTOSHOP -> 115L
        PhotoBlockReason.CELEBRITY -> 114L
        PhotoBlockReason.NO_FACE -> 109L
        null -> if (errorCode == null &&
                photoData?.photoInfo?.status == PhotoStatus.Blocked) 118L
            else errorCode
    }

    /** True when the upload failed with a server error text or code. */
    fun hasError(): Boolean = error != null || errorCode != null

    /**
     * A local error or missing photoData gives true. Otherwise the result is true when the photo
     * is blocked with no appeal decision yet, or when the decision is BLOCKED.
     */
    fun needsAppeal(): Boolean = when {
        error != null || errorCode != null -> true
        photoData != null -> {
            if (photoData.photoInfo?.status == PhotoStatus.Blocked
                && photoData.photoInfo?.blockAppealDecision == null) true
            else photoData.photoInfo?.blockAppealDecision == PhotoBlockAppealDecision.BLOCKED
        }
        else -> true
    }
}
