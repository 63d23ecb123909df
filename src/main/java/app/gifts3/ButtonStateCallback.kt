/*
 * Enables or disables the gifts fragment's make-gift button to match each Boolean it receives.
 */
package app.gifts3


class ButtonStateCallback(private val kind: Int, private val target: Any) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        when (kind) {
            // True enables the button and false disables it.
            0 -> with(target as UserGiftsFragment) { binding.value.makeGiftButton.isEnabled = it }
            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
