package app.registration.compose

/** Отдаёт результат [mapper] для элемента списка с заданным индексом. */
class IndexedItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * A bad index throws IndexOutOfBoundsException, and mapper is not called.
     */
    override fun invoke(index: Int): Any? = mapper(items[index])
}
