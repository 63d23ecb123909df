@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import java.util.ArrayList
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.dao.BaseDao
import ru.dalmenix.search2.data.GuestData
import ru.dalmenix.search2.data.enums.GuestListType

/**
 * Loads one stored page of guests for a list type and resolves each guest's profile by id.
 */
internal class GuestPageFetchCoroutine(
    val repository: GuestsRepository,
    val listType: GuestListType,
    val pageIndex: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
        Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun create(anyObj: Any?, any: Continuation<*>): Continuation<Unit> {
        return GuestPageFetchCoroutine(repository, listType, pageIndex, any as Continuation<Any?>)
    }

    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        return (create(coroutineScope, continuation) as GuestPageFetchCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val dao = repository.guestDao
        val items = ArrayList<GuestData>()

        // The lock covers the query, the row reads and the profile lookups, so they all run in one
        // critical section on dao.database.
        synchronized(dao.database) {
            // The list type is matched by enum ordinal, so reordering GuestListType changes which
            // rows match.
            val cursor = dao.query(
                    "SELECT PAGE, POSITION, PROFILE_ID, GUEST_TIME, INVISIBLE FROM GUESTS WHERE LIST_TYPE = ? AND PAGE = ? ORDER BY PAGE, POSITION",
                    listType.ordinal.toString(),
                    pageIndex.toString()
            )

            // Column indexes follow the SELECT order: 0 is page, 1 position, 2 profile id, 3 guest
            // time, 4 invisible.
            while (cursor.moveToNext()) {
                val item = GuestData()
                item.listType = listType
                item.page = cursor.getInt(0)
                item.position = cursor.getInt(1)
                item.profileData = dao.profileDao.getProfileData(cursor.getLong(2))
                item.guestTime = BaseDao.readDateTime(cursor, 3)
                // Only 1 counts as invisible. 0 or any other value reads as false.
                item.invisible = cursor.getInt(4) == 1
                items.add(item)
            }

            cursor.close()
        }

        return items
    }
}
