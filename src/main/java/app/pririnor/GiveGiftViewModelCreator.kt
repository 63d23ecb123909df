package app.pririnor

/**
 * Makes the gift screen's view model. Kind 0 reads the recipient from the GiveGiftFragment's
 * USER_ID_EXTRA argument; a missing argument or -1 means the recipient is picked on the screen.
 */
class GiveGiftViewModelCreator(private val kind: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val userId = (target as GiveGiftFragment).arguments?.getLong("USER_ID_EXTRA", -1L) ?: -1L
            GiveGiftViewModel(if (userId == -1L) null else userId)
        }
        // The program makes no other kind.
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
