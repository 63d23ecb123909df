/*
 * Acts as a one-argument function whose index picks the behaviour. Index 0 runs a no-argument
 * delegate; any other index fills a lazy list scope from an activity's profile id data. Both paths
 * return Unit.
 */
package app.velsavik.ui2

import app.call2.ListIndexLambda
import app.call2.ListItemContent
import app.lazylist.LazyItemScope2
import app.search.ui.ComposableBlock
import ru.dalmenix.search2.activities.call.WebRTCCallActivity

class VelsaVikLazyHandler(
    val index: Int,
    val delegate: Any?
) : Function1<Any?, Any?> {
    override fun invoke(a: Any?): Any? {
        return when (index) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val func = delegate as Function0<Unit>

                // The argument must be a Boolean or the cast throws, but its value is otherwise
                // unused.
                a as Boolean
                func.invoke()
                Unit
            }
            else -> {
                val field = delegate as WebRTCCallActivity
                val scope = a as LazyItemScope2

                field.profileIdChannel.let { data ->
                    val size = data.size

                    // Declares one item per data entry with a null key; the index lambda and the
                    // item content both wrap the same data.
                    scope.items(
                        size,
                        null, // key = null
                        ListIndexLambda(data),
                        ComposableBlock(
                            802480018,
                            ListItemContent(data),
                            true
                        )
                    )
                }
                Unit
            }
        }
    }
}
