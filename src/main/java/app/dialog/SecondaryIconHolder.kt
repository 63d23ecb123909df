/*
 * Holds one z1.i_2 wrapping CenterAlignment, built when the object is first accessed.
 */
package app.dialog

object SecondaryIconHolder {
    val icon = z1.i_2(
        -286211931,
        CenterAlignment(),
        false,
    )
}
