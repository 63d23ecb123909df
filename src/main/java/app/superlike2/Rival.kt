/*
 * Groups two resource ids, two Track values and a maximum alpha.
 */
package app.superlike2

data class Rival(
    val nameRes: Int,
    val photoRes: Int,
    val rise: Track,
    val fade: Track,
    val maxAlpha: Float,
)
