package ru.dalmenix.search2.activities.fenbefen.new_sympathy.models

/**
 * The two pages of the likes screen, in the order the tab row and the pager show them: the users
 * who liked the owner, then the users the owner liked. The pages use the ordinals as indices.
 */
enum class LikeTab {
    YouLiked,
    YouLike
}
