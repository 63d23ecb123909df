package app.dramevia

/**
 * Pages of the sympathy pager, in tab order: the profiles that liked the user first, then the
 * profiles the user likes. The page index is the ordinal.
 */
enum class LikeKind {
    YouLiked,
    YouLike,
}
