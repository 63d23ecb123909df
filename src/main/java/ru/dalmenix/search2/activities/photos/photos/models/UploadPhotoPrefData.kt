package ru.dalmenix.search2.activities.photos.photos.models

/**
 * What the photo upload screen keeps between visits: the ids of photos uploaded here whose first
 * showing is still to be highlighted, the end of an upload limit with the profile it applies to,
 * and the blocked photos whose notice was already shown.
 */
data class UploadPhotoPrefData(
    val firstUploadedPhotoIds: Set<Long> = emptySet(),
    val timestampLimitEnd: Long? = null,
    val profileLimitPhotoId: Long? = null,
    val blockAppealMessagePhotoIds: Set<Long> = emptySet(),
)
