/*
 * A chip's display data: a string resource id for its title and its ChipType.
 */
package app.chips

class ChipItem(
    val titleRes: Int,
    val chip: ChipType
)
