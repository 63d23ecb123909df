/*
 * One-argument function object that picks its action by kind and casts both payload and arg to the
 * types that action expects, so a mismatched pair throws ClassCastException. Kind 0 shows a
 * TaborError through the fragment's transition manager. Kind 1 collects values into a list held in
 * a shared reference. Any other kind stores the result of h_2.b in a state holder.
 */
package fragment.tests

import app.util.w1_2
import app.ui.html.h_2
import f3.z_2
import h3.o2_2
import h3.p2_2
import kotlin.jvm.internal.Ref
import m0.a3_2
import m0.m1_2
import androidx.compose.runtime.d2_2
import ru.dalmenix.search2.client.api.TaborError

class MixedLambda(private val kind: Int, private val payload: Any?) : Function1<Any?, Any> {
    override fun invoke(arg: Any?): Any = when (kind) {
                0 -> with(payload as TestsFragment) {
                    transitionManager.showFragmentError(this, arg as TaborError)
                    Unit
                }
                1 -> with(payload as Ref.ObjectRef<MutableList<m1_2>?>) {
                    val node = arg as p2_2
                    val prefetchState = (node as a3_2).p
                    // The list is made on first use: the first value gets a list from w1_2.j,
                    // later values are appended, and the reference is written back in both cases.
                    var list = element
                    if (list != null) {
                        list.add(prefetchState)
                    } else {
                        list = w1_2.j(prefetchState)
                    }
                    element = list
                    o2_2.SkipSubtreeAndContinueTraversal
                }
                else -> with(payload as d2_2<Any?>) {
                    value = h_2.b(arg as z_2, true)
                    Unit
                }
            }
}
