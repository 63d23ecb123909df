package app.dramevia

/**
 * Tabs of the sympathy screen, in pager order: the screen picks the page and the badge of a tab by
 * its ordinal (swipes first, then likes, then mutual likes).
 */
enum class LikeListType {
    Swipes,
    Likes,
    Mutuals,
}
