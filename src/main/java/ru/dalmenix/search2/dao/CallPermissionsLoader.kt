/*
 * Read task that collects the call permissions of one list type and direction, newest PUT_DATE
 * first, each paired with its profile. Rows are decoded into the caller's permissions list. That
 * list is then mapped into resultRef.element, so the caller reads the result from the ref after
 * execute returns.
 */
package ru.dalmenix.search2.dao

import kotlin.jvm.internal.Ref
import ru.dalmenix.search2.data.CallPermissionData
import ru.dalmenix.search2.data.CallPermissionWithProfileData
import ru.dalmenix.search2.data.enums.CallPermissionsDirectionType
import ru.dalmenix.search2.data.enums.CallPermissionsListType

class CallPermissionsLoader(
    private val listType: CallPermissionsListType,
    private val directionType: CallPermissionsDirectionType,
    private val resultRef: Ref.ObjectRef<List<CallPermissionWithProfileData>?>,
    private val permissions: ArrayList<CallPermissionData>,
    private val dao: CallPermissionsDao,
) : DatabaseManager.DatabaseTask {

    override fun execute(database: DatabaseWrapper) {
        // Both filters compare against enum ordinals as strings, so the enum order must match what
        // was written.
        database
            .rawQuery(
                ("""
                SELECT DATA FROM CALL_PERMISSIONS
                                WHERE TYPE = ? AND DIR = ?
                                ORDER BY PUT_DATE DESC
                                """ + "" +
                        "\n                ").trimIndent(),
                arrayOf(listType.ordinal.toString(), directionType.ordinal.toString())
            ).use { cursor ->
                while (cursor.moveToNext()) {
                    val blob = cursor.getBlob(0)
                    // A blob that deserializes to null is skipped rather than failing the read.
                    val permission: CallPermissionData? = BaseDao.deserialize(blob)
                    if (permission != null) permissions.add(permission)
                }
            }
        // The whole permissions list is mapped, including anything it held before execute. Each
        // entry costs one eventSource.getProfile call.
        resultRef.element = permissions
            .map { CallPermissionWithProfileData(it, dao.eventSource.getProfile(it.profileId)) }
    }
}
