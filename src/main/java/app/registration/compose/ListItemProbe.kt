package app.registration.compose

import ru.dalmenix.structures.IdNameData

/**
 * Тип содержимого строки списка: у всех элементов один и тот же (null).
 */
class ListItemProbe(private val items: List<IdNameData>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reading the item only checks bounds; a bad index throws before null is returned.
        items[index]
        return null
    }
}
