/*
 * Declares a buffer-editing hook whose keyboard options default to null and whose semantics
 * default to nothing; NoOpInputTransformation leaves every buffer unchanged.
 */
package app.search.filter

import app.util3.l0_2
import t0.t2_2

public interface InputTransformation {
    public object NoOpInputTransformation : InputTransformation {
        override fun applyChange(buffer: TextFieldBuffer) {
            // No-op
        }
    }

    public fun applyChange(buffer: TextFieldBuffer)

    public val keyboardOptions: t2_2?
        get() = null

    public fun applySemantics(receiver: l0_2) {}
}
