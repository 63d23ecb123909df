/*
 * Bundles the user's age and gender with a from–to age range.
 */
package app.dramevia

data class AgeSettings(
    val myAge: Int,
    val isMyGenderMale: Boolean,
    val fromAge: Int,
    val toAge: Int
)
