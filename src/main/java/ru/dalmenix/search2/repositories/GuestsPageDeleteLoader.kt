/*
 * Rewrites one guest page inside one transaction.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.dao.ContactsRepository
import ru.dalmenix.search2.data.enums.GuestListType

/** Replaces the stored guests of one page and list type. */
class GuestsPageDeleteLoader(
    private val repository: GuestsRepository,
    private val page: Int,
    private val guests: List<Any>,
    private val listType: GuestListType,
) {
    fun delete() {
        val guestDao = repository.guestDao
        // The delete and the insert are kept together, so other code that synchronizes on the same
        // database object cannot interleave with them.
        synchronized(guestDao.database) {
            val transaction = guestDao.beginTransaction()
            // The list type is matched by its enum ordinal, so reordering GuestListType changes
            // which rows match.
            transaction.execute("DELETE FROM GUESTS WHERE PAGE = ? AND LIST_TYPE = ?", page.toString(), listType.ordinal.toString())
            ContactsRepository.insertGuests(transaction, guests)
            transaction.close()
        }
    }
}
