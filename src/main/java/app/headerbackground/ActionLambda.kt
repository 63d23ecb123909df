package app.headerbackground

import androidx.core.view.isVisible
import app.gifts3.UserGiftsFragment
import y.w1_2
import y.y0_2
import yads.c62
import yads.m62

// Keyframe, visibility and delegated actions selected by kind.
internal class AnimationLambda(
    private val kind: Int,
    private val payload: Any?,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            val segment = payload as w1_2.b_2
            val config = p0 as y0_2.b_2
            config.a = 250
            if (segment.c() as Boolean) {
                // Same timing as the other kind 0 action; the value starts at 30, dips to -2,
                // settles at 0.
                config.a(0, 30f)
                config.a(195, -2f)
                config.a(250, 0f)
            }
            Unit
        }
        1 -> {
            val fragment = payload as UserGiftsFragment
            // Only true shows the view; null hides it.
            val shouldShow = p0 as Boolean?
            fragment.binding.toggledView.isVisible = shouldShow == true
            Unit
        }
        else -> c62.a(payload as m62, p0)
    }
}
