/*
 * Function object with two actions chosen by kind. Kind 0 attaches a new PagingScrollListener to
 * the tests list when arg is true, and otherwise clears that list's scroll listeners. Kind 1
 * writes a Boolean arg into a MutableState.
 */
package fragment.tests

import androidx.compose.runtime.MutableState

class ScrollLambda(private val kind: Int, private val payload: Any?) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> run {
                with(payload as TestsFragment) {
                    with(arg as Boolean?) {
                        when (this) {
                            // Null and false both clear. Clearing removes every scroll listener on
                            // the list, not only paging ones, and each true adds another listener
                            // without removing earlier ones.
                            true -> binding.newTestsList.addOnScrollListener(PagingScrollListener())
                            else -> binding.newTestsList.clearOnScrollListeners()
                        }
                        Unit
                    }
                }
            }
            1 -> run {
                @Suppress("UNCHECKED_CAST")
                (payload as MutableState<Any?>).value = arg as Boolean
                Unit
            }
            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
