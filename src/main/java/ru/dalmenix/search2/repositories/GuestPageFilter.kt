/*
 * A predicate that keeps only guest entries whose page equals the given page number.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.GuestData

class GuestPageFilter(
    val page: Int
) : (GuestData) -> Boolean {

    override fun invoke(data: GuestData): Boolean {
        return data.page == page
    }
}
