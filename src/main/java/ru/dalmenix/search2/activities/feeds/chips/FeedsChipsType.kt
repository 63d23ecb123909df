/*
 * Defines four chip kinds, each carrying an Android string resource id in res, for code that shows
 * or picks them.
 */
package ru.dalmenix.search2.activities.feeds.chips

import ru.dalmenix.search.R

enum class FeedsChipsType(val res: Int) {
    BEST_POSTS(R.string.feeds_chips_best_posts),
    BEST_AUTHORS(R.string.feeds_chips_best_authors),
    FAVORITES_POSTS(R.string.feeds_chips_favorites_posts),
    FAVORITES_AUTHORS(R.string.feeds_chips_favorites_authors)
}
