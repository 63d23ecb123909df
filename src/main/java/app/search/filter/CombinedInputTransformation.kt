/*
 * Chains two input transformations. Edits and semantics run through first and then second, and
 * their keyboard options are merged into one value.
 */
package app.search.filter

import app.util3.l0_2
import t0.t2_2

class CombinedInputTransformation(
    @JvmField val first: InputTransformation,
    @JvmField val second: InputTransformation,
) : InputTransformation {
    override fun applySemantics(receiver: l0_2) {
        first.applySemantics(receiver)
        second.applySemantics(receiver)
    }

    override fun applyChange(buffer: TextFieldBuffer) {
        // Order matters: second sees the buffer as first left it.
        first.applyChange(buffer)
        second.applyChange(buffer)
    }

    override val keyboardOptions: t2_2?
        get() = second.keyboardOptions?.a(first.keyboardOptions) ?: first.keyboardOptions

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as CombinedInputTransformation

        if (first != other.first) return false
        if (second != other.second) return false
        if (keyboardOptions != other.keyboardOptions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        result = 32 * result + (keyboardOptions?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "$first.then($second)"
}
