/*
 * Sets the width of the card number input, in pixels or as a LayoutParams constant such as
 * MATCH_PARENT.
 */
package cardbinding

import com.yandex.pay.core.ui.views.CardNumberInput

private class CardNumberWidthSetter(
    private val cardInput: CardNumberInput,
) : (Int) -> Unit {

    override fun invoke(width: Int) {
        // Throws NullPointerException when the view has no layout params yet.
        val params = cardInput.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        params.width = width
        // The params are assigned back so that the view lays itself out again with the new width.
        cardInput.layoutParams = params
    }
}
