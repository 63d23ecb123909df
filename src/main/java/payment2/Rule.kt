/*
 * A generic validator; the subclasses shown return CallbackAdapter when a value fails and null
 * when it passes.
 */
package payment2

import ag.AppFlavor

abstract class Rule<in T : AppFlavor> {
    abstract fun validate(value: T): CallbackAdapter?
}
