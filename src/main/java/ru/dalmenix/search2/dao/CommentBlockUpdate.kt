/*
 * Update callback that sets a PhotoInfo's commentBlocked flag to the constructor value.
 */
package ru.dalmenix.search2.dao

import ru.dalmenix.structures.PhotoData

class CommentBlockUpdate(private val value: Boolean) : (PhotoData.PhotoInfo) -> Unit {
    override fun invoke(legacy: PhotoData.PhotoInfo) {
        legacy.commentBlocked = value
    }
}
