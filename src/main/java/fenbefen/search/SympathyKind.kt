package fenbefen.search

/**
 * Which cards a FenbefenSearchViewModel deals: profiles met in search, people who liked the user,
 * or people the user liked.
 */
enum class SympathyKind {
    SEARCH,
    LIKED_YOU,
    YOU_LIKED,
}
