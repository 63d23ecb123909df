package app.gifts3


class ButtonStateCallback(private val kind: Int, private val target: Any) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            // The button's enabled state mirrors the incoming Boolean directly.
            0 -> with(target as UserGiftsFragment) { binding.button.isEnabled = (it as Boolean)
            Unit }
            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
