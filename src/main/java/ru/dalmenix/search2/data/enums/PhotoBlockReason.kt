/*
 * Lists the reasons a photo can be blocked and maps each reason to its description string
 * resource.
 */
package ru.dalmenix.search2.data.enums

import androidx.annotation.StringRes
import mint.dating.R

/**
 * Причина блокировки фото
 */
enum class PhotoBlockReason {
    NO_FACE,
    QUALITY,
    ADULT,
    MANY_FACES,
    CELEBRITY,
    SCREENSHOT,
    PHOTOSHOP,
    AGE
    ;

    @StringRes
    fun getDescriptionRes(): Int = when(this){
        NO_FACE -> R.string.photo_block_reason_no_face
        QUALITY -> R.string.photo_block_reason_quality
        ADULT -> R.string.photo_block_reason_adult
        MANY_FACES -> R.string.photo_block_reason_many_faces
        CELEBRITY -> R.string.photo_block_reason_celebrity
        SCREENSHOT -> R.string.photo_block_reason_screenshot
        PHOTOSHOP -> R.string.photo_block_reason_photoshop
        AGE -> R.string.photo_block_reason_age
    }
}
