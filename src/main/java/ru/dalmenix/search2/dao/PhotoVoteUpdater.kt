/*
 * Applies a vote result to a photo's info. A like sets the vote to 5, a dislike sets it to 1, and
 * neither sets it to 0. Rating and vote count are copied as given.
 */
package ru.dalmenix.search2.dao

import ru.dalmenix.structures.PhotoData

internal class PhotoVoteUpdater(
    private val rating: Int,
    private val votesCount: Int,
    private val isLiked: Boolean,
    private val isDisliked: Boolean
) : Function1<PhotoData.PhotoInfo, Unit> {
    override fun invoke(info: PhotoData.PhotoInfo) {
        // A like takes precedence when both flags are set.
        if (isLiked) {
            info.vote = 5
        } else if (isDisliked) {
            info.vote = 1
        } else {
            info.vote = 0
        }
        info.rating = rating
        info.votesCount = votesCount
    }
}
