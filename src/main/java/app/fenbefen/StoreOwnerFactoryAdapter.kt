/*
 * Adapts owner into a no-argument function, casting its result to x1_2.
 */
package app.fenbefen

import androidx.lifecycle.x1_2

class StoreOwnerFactoryAdapter(
    private val owner: BuyCitySideEffectCoroutine,
) : () -> x1_2 {
    override fun invoke(): x1_2 {
        return owner.invoke() as x1_2
    }
}
