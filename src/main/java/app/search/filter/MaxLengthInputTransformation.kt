/*
 * Rejects any edit that leaves the buffer longer than maxLength, and reports that limit through
 * semantics.
 */
package app.search.filter

import app.util3.e0_2
import app.util3.l0_2

class MaxLengthInputTransformation(@JvmField val maxLength: Int) : InputTransformation {
    override fun applySemantics(receiver: l0_2) {
        receiver.a(e0_2.R, maxLength)
    }

    init {
        if (maxLength < 0) {
            h0.d_2.a("maxLength must be at least zero")
        }
    }

    override fun applyChange(buffer: TextFieldBuffer) {
        // The whole edit is reverted, not truncated: with maxLength 5, a 6-character result is
        // undone while exactly 5 characters is kept.
        if (buffer.text.length > maxLength) {
            buffer.revertAllChanges()
        }
    }

    override fun equals(other: Any?): Boolean = this === other || other is MaxLengthInputTransformation &&
        maxLength == other.maxLength

    override fun hashCode(): Int = maxLength.hashCode()

    override fun toString(): String = "InputTransformation.maxLength($maxLength)"
}
