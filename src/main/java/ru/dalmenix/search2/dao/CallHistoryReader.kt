/*
 * Reads all call history rows, newest PUT_DATE first, and pairs each with its profile as a
 * database task. Decoded entries are appended to the caller's historyList, then the paired list is
 * published through resultHolder, which the caller reads once execute returns.
 */
package ru.dalmenix.search2.dao

import kotlin.jvm.internal.Ref
import ru.dalmenix.search2.data.CallHistoryData
import ru.dalmenix.search2.data.CallHistoryWithProfileData

class CallHistoryReader(
    private val resultHolder: Ref.ObjectRef<List<CallHistoryWithProfileData>>,
    private val historyList: ArrayList<CallHistoryData>,
    private val dao: CallHistoryDao
) : DatabaseManager.DatabaseTask {

    override fun execute(database: DatabaseWrapper) {
        database.rawQuery(
            ("\n                SELECT DATA FROM CALL_HISTORY\n                " +
                    "ORDER BY PUT_DATE DESC\n                " +
                    "\n                ").trimIndent(),
            arrayOf<String>()
        ).use {
            while (it.moveToNext()) {
                val data: CallHistoryData? = BaseDao.deserialize(it.getBlob(0))
                // Blobs that decode to null are skipped, so the result can be shorter than the
                // table.
                if (data != null) historyList.add(data)
            }
        }
        resultHolder.element =
            historyList.map { CallHistoryWithProfileData(it, dao.profileDao.getProfile(it.profileId)) }
    }
}
