/*
 * Loads one guest page of one list type from the GUESTS table into GuestData items ordered by
 * position and attaches each guest's profile from profileDao. A page with no rows yields an empty
 * list.
 */
package ru.dalmenix.search2.repositories

import java.util.ArrayList
import ru.dalmenix.search2.dao.BaseDao
import ru.dalmenix.search2.data.GuestData
import ru.dalmenix.search2.data.enums.GuestListType

internal class GuestPageFetchCoroutine(
    val repository: GuestsRepository,
    val listType: GuestListType,
    val pageIndex: Int
) {

    operator fun invoke(): ArrayList<GuestData> {
        val dao = repository.guestDao
        val items = ArrayList<GuestData>()

        synchronized(dao.database) {
            // LIST_TYPE is matched against the enum ordinal, so reordering GuestListType changes
            // which rows match.
            val cursor = dao.query(
                    "SELECT PAGE, POSITION, PROFILE_ID, GUEST_TIME, INVISIBLE FROM GUESTS WHERE LIST_TYPE = ? AND PAGE = ? ORDER BY PAGE, POSITION",
                    listType.ordinal.toString(),
                    pageIndex.toString()
            )

            while (cursor.moveToNext()) {
                val item = GuestData()
                item.listType = listType
                item.page = cursor.getInt(0)
                item.position = cursor.getInt(1)
                item.profileData = dao.profileDao.getProfile(cursor.getLong(2))
                item.guestTime = BaseDao.readDateTime(cursor, 3)
                // Only a stored 1 counts as invisible, and any other value reads as false.
                item.invisible = cursor.getInt(4) == 1
                items.add(item)
            }

            cursor.close()
        }

        return items
    }
}
