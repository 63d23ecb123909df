/*
 * Update callback that replaces, rather than adds to, a PhotoInfo's rating and vote count.
 */
package ru.dalmenix.search2.dao

import ru.dalmenix.structures.PhotoData

class PhotoRatingUpdate(private val rating: Int, private val votesCount: Int) : (PhotoData.PhotoInfo) -> Unit {
    override fun invoke(legacy: PhotoData.PhotoInfo) {
        legacy.rating = rating
        legacy.votesCount = votesCount
    }
}
