/*
 * Wraps a call to owner.f() as a no-argument function that returns its result.
 */
package app.photoviewer2

import y.w1_2

class ReleaseResultInvoker(
    val owner: w1_2
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return owner.f()
    }
}
