/*
 * Two list callbacks selected by the constructor's index. Index 0 appends the continuation state's
 * layout result value to the given mutable list and reports whether one existed. Any other index
 * appends the given items, or none when null, to the post fragment's adapter.
 */
package app.actions

import app.feed.post.PostFragment
import java.util.Collections

class ListAction
(
    private val index: Int,
    private val target: Any,
) : (Any?) -> Any?
{

    override fun invoke(v: Any?): Any? {
        return when(index)
        {
            0 ->
            {
                val c = target as ChangePhoneContinuation
                @Suppress("UNCHECKED_CAST")
                val list = v as MutableList<Any?>
                return if (c.state.layoutResult != null)
                {
                    list.add(c.state.layoutResult!!.value)
                    true
                }
                else false
            }
            else ->
            {
                val c = target as PostFragment
                @Suppress("UNCHECKED_CAST")
                val list = v as List<Any?>?
                c.adapter.appendItems(list ?: Collections.emptyList())
                return Unit
            }
        }
    }

}
