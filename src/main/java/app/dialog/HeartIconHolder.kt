/*
 * Holds one z1.i_2 wrapping HeartIconContent2, built when the object is first accessed.
 */
package app.dialog

object HeartIconHolder {
    val heartIcon = z1.i_2(
        -1332893969,
        HeartIconContent2(),
        false,
    )
}
