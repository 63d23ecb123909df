package app.headerbackground

import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.gifts3.UserGiftsFragment
import y.w1_2
import y.y0_2

// Keyframe, state, toast and callback actions selected by kind.
internal class ActionLambda(
    private val kind: Int,
    private val payload: Any?,
) : (Any?) -> Any? {
    /**
     * Needed for the unchecked cast to MutableState<Any?>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            val segment = payload as w1_2.b_2
            val config = p0 as y0_2.b_2
            // Entries fall at 0, 195 and 250, the last matching the 250 set here; the value
            // overshoots to 1.08, then settles at 1.
            config.a = 250
            if (segment.c() as Boolean) {
                config.a(0, 0f)
                config.a(195, 1.08f)
                config.a(250, 1f)
            }
            Unit
        }
        1 -> {
            val state = payload as MutableState<Any?>
            state.value = p0
            Unit
        }
        2 -> {
            val fragment = payload as UserGiftsFragment
            // A null resource id shows no toast; requireContext throws if the fragment is
            // detached.
            val messageRes = p0 as Int?
            if (messageRes != null) {
                Toast.makeText(fragment.requireContext(), messageRes, Toast.LENGTH_SHORT).show()
            }
            Unit
        }
        else -> {
            (payload as () -> Unit).invoke()
            Unit
        }
    }
}
