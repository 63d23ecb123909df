/*
 * Lets one handler class serve three callers by its kind. Kind 0 turns typed text into an
 * InputChanged action for dispatch. Kind 1 returns what d0_2.q gives. Any other kind places a poll
 * item into a PostFragment's comment list.
 */
package app.velsavik.ui2

import androidx.recyclerview.widget.RecyclerView

import k0.d0_2
import k0.u_2

import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel

import app.feed.post.PostFragment
import app.feed.comments.PostCommentsAdapter

/**
 * Обработчик с одним аргументом; действие выбирается по [kind].
 */
class VelsaVikListRouter(val kind: Int, val target: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val text = value as String
                (target as (VelsaVikViewModel.Action) -> Unit).invoke(VelsaVikViewModel.Action.InputChanged(text))
                return Unit
            }
            1 -> return d0_2.q(target as u_2, value as Int)
            else -> {
                val fragment = target as PostFragment
                // A null item leaves the list untouched, and the call still returns Unit.
                val item = value as PostCommentsAdapter.PollPostItem?
                if (item != null) {
                    // Если такой элемент уже есть в списке, он заменяется, иначе добавляется в конец
                    val index = fragment.adapter.items.indexOfFirst { it is PostCommentsAdapter.PollPostItem }
                    // Only the first poll item found is replaced. A null layoutManager skips the
                    // scroll.
                    if (index > -1) {
                        fragment.adapter.putItem(index, item)
                        val view: RecyclerView = fragment.postRecyclerView
                        view.layoutManager?.scrollToPosition(index)
                    } else {
                        val adapter = fragment.adapter
                        // The last item is removed before appending, so the list length stays the
                        // same; with an empty adapter removeItem receives -1.
                        adapter.removeItem(adapter.items.size - 1)
                        // The adapter is read again after the removal, and index size puts the new
                        // item after the last one.
                        val updatedAdapter = fragment.adapter
                        updatedAdapter.putItem(updatedAdapter.items.size, item)
                    }
                }
                return Unit
            }
        }
    }
}
