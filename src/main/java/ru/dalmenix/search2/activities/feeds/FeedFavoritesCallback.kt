package ru.dalmenix.search2.activities.feeds

/**
 * Taps on the favourite mark of a post in the favourite posts list.
 */
interface FeedFavoritesCallback {
    fun onFavoriteClick(postId: Long)
}
