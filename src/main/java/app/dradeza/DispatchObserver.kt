/*
 * Observer dispatching on kind: 0 appends a list to a DradeZaFragment's adapter, 1 toggles a
 * YandexPayFragment's progress bar, and any other kind sets loading on a LoadingStateOwner.
 */
package app.dradeza

import androidx.lifecycle.Observer
import cardbinding.YandexPayFragment
import state.LoadingStateOwner
import views.setProgressVisible

internal class DispatchObserver(
    // Selects which observer body runs for the target.
    private val kind: Int,
    private val target: Any,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as DradeZaFragment
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Any>? ?: emptyList()
                fragment.adapter.apply {
                    items.addAll(list)
                    // The start index is taken after adding: 5 old items plus 3 new gives size 8,
                    // so the range starts at 5 with length 3.
                    notifyItemRangeInserted(items.size - list.size, list.size)
                    fragment.setItems(items)
                }
            }
            1 -> {
                val yandexPayFragment = target as YandexPayFragment
                // binding must be non-null or requireNotNull throws.
                requireNotNull(yandexPayFragment.binding).yandexpayProgressBar.setProgressVisible(value as Boolean)
            }
            else -> (target as LoadingStateOwner).loadingState.setLoading(value as Boolean)
        }
    }
}
