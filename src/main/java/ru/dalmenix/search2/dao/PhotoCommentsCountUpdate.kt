/*
 * Update callback that shifts a PhotoInfo's comment count by delta.
 */
package ru.dalmenix.search2.dao

import ru.dalmenix.structures.PhotoData

class PhotoCommentsCountUpdate(private val delta: Int) : (PhotoData.PhotoInfo) -> Unit {
    override fun invoke(legacy: PhotoData.PhotoInfo) {
        val newCount = legacy.commentsCount + delta
        // The count is clamped at zero; e.g. count 2 with delta -5 gives -3, stored as 0.
        legacy.commentsCount = if (newCount < 0) 0 else newCount
    }
}
