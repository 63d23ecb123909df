/*
 * Returns owner.d's current value, read fresh on each invoke.
 */
package app.photoviewer2

import y.w1_2

class StateValueInvoker(
    val owner: w1_2
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return owner.d.value
    }
}
