package fragment.lambdas

import ru.dalmenix.search2.core_ui.components.chat.RecordingState
import app.gifts2.UserGiftFragment
import androidx.compose.runtime.h0_2

class ShowDialogFunction(
    private val type: Int,
    private val target: Any,
) : Function1<Any?, Unit> {
    /**
     * Type 0 expects a fragment of this screen, type 1 a UserGiftFragment.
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
        }

        1 -> {
            val fragment = target as UserGiftFragment
            // Only an exact true shows the progress; null hides it.
            val state = (p1 == true)

            fragment.binding.popProgress.setVisible(state)
            Unit
        }

        else -> {
            val callback = target as h0_2
            callback.b(p1)
            Unit
        }
    }
}
