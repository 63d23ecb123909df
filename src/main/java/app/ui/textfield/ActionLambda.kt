/*
 * Dispatches on kind to one of four callbacks, each casting captured and the argument to the types
 * its branch expects and returning Unit; a cast fails with ClassCastException when kind and
 * captured do not match. Kind 1 sends the typed text to the owner's view model query.
 */
package app.ui.textfield

import cities.CityQueryListener
import slots.LayoutSlot

class ActionLambda(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val rotation = captured as p1.r4_2<*>
                val scope = value as n2.v1_2
                scope.g(scope.K1((rotation.value as e4.h_2).b))
                return Unit
            }
            1 -> {
                val listener = captured as CityQueryListener
                val text = value as String
                listener.owner.viewModel().query.d(text)
                return Unit
            }
            2 -> {
                val present = captured as en.n_2<Any?, Any?, *>
                val onDismiss = value as Function0<*>
                present.invoke(LayoutSlot.Content, onDismiss)
                return Unit
            }
            else -> {
                // Every kind other than 0, 1 and 2 lands here and overwrites slot 0 of the
                // captured array.
                val holder = captured as Array<f3.z_2?>
                val coordinates = value as f3.z_2
                holder[0] = coordinates
                return Unit
            }
        }
    }
}
