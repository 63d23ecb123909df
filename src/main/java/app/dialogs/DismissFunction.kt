/*
 * A Function0 whose invoke casts the bound receiver to InputDialog and dismisses it, so any other
 * receiver type throws.
 */
package app.dialogs

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.k_2

internal class DismissFunction(
    arity: Int,
    boundReceiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : k_2(arity, boundReceiver, owner, name, signature, flags),
    Function0<Unit> {
    override fun invoke() {
        (receiver as InputDialog).dismiss()
    }
}
