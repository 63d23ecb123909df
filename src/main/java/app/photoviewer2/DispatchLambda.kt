package app.photoviewer2

import androidx.lifecycle.Observer
import app.gifts3.UserGiftsFragment

/**
 * One-argument callback shared by several screens; [kind] selects which one this instance runs.
 * It observes LiveData too, passing each value to invoke.
 */
class DispatchLambda(
    val kind: Int,
    val payload: Any?
) : Function1<Any?, Any?>, Observer<Any?> {
    override operator fun invoke(arg: Any?): Any? {
        when (kind) {
            1 -> {
                val fragment = payload as UserGiftsFragment
                // A null list does nothing.
                val list = arg as List<Any>?
                if (list != null) {
                    val adapter = fragment.mAdapter
                    val items = adapter.items
                    items.addAll(list)
                    // items.size is read after addAll, so the start index is the old size.
                    // Example: 10 existing plus 3 new items gives the range 10..12.
                    adapter.notifyItemRangeInserted(items.size - list.size, list.size)
                }
                return Unit
            }
            // The program makes no other kind.
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }

    override fun onChanged(value: Any?) {
        invoke(value)
    }
}
