package app.alsavio

/**
 * One row of the feed settings: a theme's name and id, and whether the user follows it.
 */
data class InterestItem(
    val name: String,
    val id: Int,
    val isSelected: Boolean
)
