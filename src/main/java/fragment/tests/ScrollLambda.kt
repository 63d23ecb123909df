package fragment.tests

import androidx.compose.runtime.d2_2
import yads.hh1
import yads.nh1
import yads.vi1

class ScrollLambda(private val kind: Int, private val payload: Any?) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> run {
                with(payload as TestsFragment) {
                    with(arg as Boolean?) {
                        when (this) {
                            // Every true adds another listener, so repeated true calls stack them.
                            true -> binding.value.newTestsList.addOnScrollListener(ScrollListener())
                            else -> binding.value.newTestsList.clearOnScrollListeners()
                        }
                        Unit
                    }
                }
            }
            1 -> run {
                (payload as d2_2<Any?>).value = arg as Boolean
                Unit
            }
            else -> hh1.a(payload as nh1, arg as vi1)
        }
    }
}
