/*
 * Returns null for every valid index; reading the element makes an out-of-range index throw.
 */
package app.country.picker

class ItemIndexLookup(val items: List<Any?>) : Function1<Any?, Any?> {

    override fun invoke(p1 : Any?) : Any? {
        val index = (p1 as Number).toInt()
        items[index]
        return null
    }

}
