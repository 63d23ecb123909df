/*
 * Predicate that is true for an IdNameData whose id equals the stored value.
 */
package app.listeners2

import ru.dalmenix.structures.IdNameData

class IdMatchPredicate(private val idValue: Int) : Function1<IdNameData, Boolean> {

    override fun invoke(item: IdNameData): Boolean {
        return idValue == item.id
    }
}
