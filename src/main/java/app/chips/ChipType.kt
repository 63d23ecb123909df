package app.chips

import mint.dating.R

/**
 * The feed screen's chips, one per value in declaration order; titleRes is the chip's label.
 */
enum class ChipType(val titleRes: Int) {
    FEED(R.string.feeds_chips_best_posts),
    BEST_AUTHORS(R.string.feeds_chips_best_authors),
    FAVORITE_POSTS(R.string.feeds_chips_favorites_posts),
    FAVORITE_AUTHORS(R.string.feeds_chips_favorites_authors)
}
