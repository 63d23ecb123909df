/*
 * Holds three fixed padding sets, built once when the object is first accessed.
 */
package app.theme

import app.deferred.b_2

object ButtonPaddings
{

    val largePadding : b_2
    val mediumPadding : b_2
    val smallPadding : b_2

    init
    {
        largePadding = b_2(.16f, .24f, .08f, .24f)
        mediumPadding = b_2(.08f, .12f, .04f, .12f)
        smallPadding = b_2(.08f, .12f, .04f, .1f)
    }

}
