/*
 * Ignores its m2.f_2 argument and returns Unit, so it fits any such callback.
 */
package app.superlike2

class NoOpLambda : Function1<m2.f_2, Unit> {

    override fun invoke(it: m2.f_2) {
    }
}
