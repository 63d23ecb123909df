/*
 * Merges one coroutine context element into an accumulated context. Elements of type y_2 are
 * handled by checking whether their key is present in the context held by the Ref passed as
 * target.
 */
package app.restorepassword2

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import zp.y_2

internal class ContextElementMerger(
    private val flag: Boolean,
    private val target: Any,
) : (CoroutineContext, CoroutineContext.Element) -> CoroutineContext {
    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element): CoroutineContext {
        val ref = target as Ref.ObjectRef<CoroutineContext>
        // Any element other than y_2 is added to the accumulator unchanged.
        if (element !is y_2) return acc + element

        // If the referenced context lacks this key, the element is added, and it first passes
        // through J when flag is set.
        if (ref.element.get(element.key) == null) {
            var e: y_2? = element
            if (flag) {
                e = e!!.J()
            }
            return acc + e!!
        }
        // An element also present in the referenced context is taken out of it and merged here.
        ref.element = ref.element.minusKey(element.key)
        return acc + (element as y_2).R()
    }
}
