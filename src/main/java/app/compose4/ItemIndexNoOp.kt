package app.compose4

// Content type of an option row: always null.
class ItemIndexNoOp(
    private val items: ArrayList<*>,
) : (Int) -> Any? {
    /**
     * The lookup still throws for an index outside items.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
