/*
 * One Function1 object serves three callbacks: kind chooses the branch and payload holds its
 * target. Kind 0 writes the string argument into a MutableState, kind 1 appends a post list to a
 * FaqFragment's adapter, and any other kind dispatches CityRemoveClicked to a SearchMainFragment's
 * view model. Each branch casts payload and argument to the types it expects, so a mismatch with
 * kind throws at runtime.
 */
package app.ui.actions

import app.faq.FaqFragment
import app.search.focus.SearchMainFragment
import search.filters.SearchMainStateUi
import app.adapter.ScrollToLastItemListener
import androidx.compose.runtime.MutableState
import ru.dalmenix.structures.IdNameData

class ShowcaseCallback(
    val kind: Int,
    val payload: Any,
) : Function1<Any?, Unit> {
    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val state = payload as MutableState<String>
                state.value = argument as String
            }

            1 -> {
                val fragment = payload as FaqFragment
                (argument as List<*>?)?.let { posts ->
                    val adapter = fragment.adapter
                    // The size is read before addAll, so the notified range starts at the old end.
                    // For example, with 10 items and 3 posts the call is
                    // notifyItemRangeInserted(10, 3).
                    val startPosition = adapter.items.size
                    val items = adapter.items
                    @Suppress("UNCHECKED_CAST")
                    items.addAll(posts as Collection<Any>)
                    adapter.notifyItemRangeInserted(startPosition, posts.size)
                    fragment.binding.list.addOnScrollListener(
                        ScrollToLastItemListener(
                            adapter,
                            fragment.binding.empty.root,
                        )
                    )
                }
            }

            else -> {
                val fragment = payload as SearchMainFragment
                val city = argument as IdNameData
                fragment.getSearchViewModel().dispatch(SearchMainStateUi.SearchAction.CityRemoveClicked(city))
            }
        }
    }
}
