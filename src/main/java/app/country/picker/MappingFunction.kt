/*
 * With arity 0, casts input to String and returns true; otherwise returns the GiftItem's gift.
 */
package app.country.picker

import gifts.GiftsAdapter

class MappingFunction(val arity: Int) : (Any) -> Any {
    override fun invoke(it: Any): Any = when (arity) {
        0 -> {
            it as String
            true
        }
        else -> (it as GiftsAdapter.GiftItem).gift
    }
}
