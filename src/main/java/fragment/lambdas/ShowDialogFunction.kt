package fragment.lambdas

import ru.dalmenix.search2.core_ui.components.chat.RecordingState
import app.gifts2.UserGiftFragment

class ShowDialogFunction(
    private val type: Int,
    private val target: Any,
) : Function1<Any?, Unit> {
    /**
     * Type 0 expects a fragment of this screen, type 1 a UserGiftFragment; other types are
     * rejected.
     */
    override fun invoke(p1: Any?) = when (type) {
        0 -> {
            val fragment = target as CreateHeartOfferFragment
            val cost = p1 as Int?
            if (cost != null) {
                // Shown through the child fragment manager, so the dialog belongs to this
                // fragment.
                RecordingState.CacheEntryHolder.create(
                    RecordingState.CacheHolder.SERVICE,
                    cost,
                    null
                )
                    .show(
                        fragment.childFragmentManager,
                        null
                    )
            }
            Unit
        }

        1 -> {
            val fragment = target as UserGiftFragment
            // Only an exact true shows the progress; null hides it.
            val state = (p1 == true)

            fragment.binding.popProgress.setVisible(state)
            Unit
        }

        // The program makes no other type.
        else -> throw IllegalArgumentException("Unknown type $type")
    }
}
