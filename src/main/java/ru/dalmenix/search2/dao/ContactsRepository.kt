package ru.dalmenix.search2.dao

import ru.dalmenix.search2.data.GuestData
import ru.dalmenix.search2.data.enums.GuestListType

/**
 * The stored guest lists (GUESTS): who visited the owner's profile and whom the owner visited, by
 * page and position, each row pointing at a stored profile.
 */
class ContactsRepository(
    database: DatabaseManager,
    val profileDao: ProfileDao
) : BaseDao(database) {

    /** Drops [profileId]'s visit from the stored [listType] list. */
    fun removeGuest(profileId: Long, listType: GuestListType) {
        synchronized(database) {
            execute("DELETE FROM GUESTS WHERE PROFILE_ID = ? AND LIST_TYPE = ?", profileId.toString(), listType.ordinal.toString())
        }
    }

    /** Drops the whole stored [listType] list. */
    fun deleteGuests(listType: GuestListType) {
        synchronized(database) {
            execute("DELETE FROM GUESTS WHERE LIST_TYPE = ?", listType.ordinal.toString())
        }
    }

    companion object {
        /**
         * Writes [guests] through the caller's open transaction; the caller holds the database
         * lock and closes the transaction. The list type is stored by ordinal, the time as
         * formatDateTime writes it, invisibility as 1 or 0.
         */
        @JvmStatic
        fun insertGuests(transaction: Transaction, guests: List<Any>) {
            for (guest in guests.filterIsInstance<GuestData>()) {
                transaction.execute(
                    "INSERT OR REPLACE INTO GUESTS(PAGE, POSITION, PROFILE_ID, GUEST_TIME, INVISIBLE, LIST_TYPE) VALUES (?, ?, ?, ?, ?, ?)",
                    guest.page.toString(), guest.position.toString(), guest.profileData.id.toString(),
                    formatDateTime(guest.guestTime), if (guest.invisible) "1" else "0",
                    guest.listType.ordinal.toString()
                )
            }
        }
    }
}
