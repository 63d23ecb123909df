package app.chips

import app.billing.cards.FormState

class ChipCallback(private val type: Int) : (Any?) -> Any {
    /**
     * An argument that does not match the chosen type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any = when (type) {
        0 -> { p1 as ChipItem; Unit }
        1 -> { p1 as Int; 0 }
        else -> { p1 as FormState; p1.copy(cards = p1.cards.copy()) }
    }
}
