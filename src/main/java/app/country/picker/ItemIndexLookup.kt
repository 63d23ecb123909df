package app.country.picker

class ItemIndexLookup(items: List<Any?>) : Function1<Any?, Any?> {
    val items = items

    /**
     * Content type is always null; the lookup still throws for an index outside items.
     */
    override fun invoke(p1 : Any?) : Any? {
        val index = (p1 as Number).toInt()
        items[index]
        return null
    }

}
