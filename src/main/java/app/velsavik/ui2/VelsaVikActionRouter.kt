/*
 * Turns one of several targets into a one-argument function, so a single object can stand where a
 * lambda is expected. The kind fixed at construction picks the cast and the call that run on each
 * invoke.
 */
package app.velsavik.ui2

import ru.dalmenix.search2.data.feed.likes.FeedLikesStatus

import app.feed.post.PostFragment

import f3.z_2
import t0.u2_2

import yads.gz1
import yads.wy1

/**
 * Обработчик с одним аргументом; действие выбирается по [kind].
 */
class VelsaVikActionRouter(val kind: Int, val target: Any?) : (Any?) -> Any? {
    /**
     * The casts are unchecked, so a target or value of the wrong type fails with
     * ClassCastException only when the handler is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                (target as () -> Unit).invoke()
                return Unit
            }
            1 -> {
                val textFieldState = target as u2_2
                val coordinates = value as z_2
                // The safe call skips the assignment when d() returns null.
                textFieldState.d()?.c = coordinates
                return Unit
            }
            2 -> {
                (target as PostFragment).showLikesStatus(value as FeedLikesStatus)
                return Unit
            }
            else -> return wy1.a(target as gz1, value as String)
        }
    }
}
