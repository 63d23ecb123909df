/*
 * Maps a list index to whatever entryMapper returns for that element; an index outside the list
 * throws.
 */
package app.country.picker

class IndexToItemMapper(entryMapper: MiscLambda, items: List<Any?>) : Function1<Any?, Any?> {
    val entryMapper = entryMapper
    val items = items

    override fun invoke(p1 : Any?) : Any? {
        val index = (p1 as Number).toInt()
        val item = items[index]
        return entryMapper.invoke(item)
    }

}
