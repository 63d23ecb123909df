package app.photoviewer2

import androidx.compose.runtime.State
import app.gifts3.UserGiftsFragment

/** One-argument callback shared by several screens; [kind] selects which one this instance runs. */
class DispatchLambda(
    val kind: Int,
    val payload: Any?
) : Function1<Any?, Any?> {
    override operator fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val action = payload as Function0<*>
                val state = arg as s8.h_2.a_2
                // The action runs only for these two state subtypes; every other state is ignored.
                if (state is s8.h_2.a_2.d_2 || state is s8.h_2.a_2.b_2) {
                    action.invoke()
                }
                return Unit
            }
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
            2 -> return yads.c62.b(payload as yads.m62, arg as Boolean)
            else -> {
                val state = payload as State<*>
                val layer = arg as n2.v1_2
                // Reads state.value on each call, so the layer always gets the current value.
                layer.D((state.value as Number).toFloat())
                return Unit
            }
        }
    }
}
