/*
 * Tracks, for each profile, whether the how-to-gift hint was shown, keeping one map record in the
 * shared data store. Both methods lock on the database object, so a load-modify-save in
 * markHowToGiftShown is not interleaved with another call.
 */
package ru.dalmenix.search2.dao

import ru.dalmenix.search2.utils.utils.GsonStored
import ru.dalmenix.search2.utils.utils.SharedDataService

class StoreDao(
        val database: DatabaseManager,
        val sharedDataService: SharedDataService
) {
    fun isHowToGiftShown(profileId: Long): Boolean {
        // A missing record, an absent profile key or a null flag all read as false.
        synchronized(database) { val data = sharedDataService.loadData(HowToGiftShownData::class.java); return data?.isShownMap?.get(profileId) ?: false }
    }

    fun markHowToGiftShown(profileId: Long) {
        synchronized(database) {
            var data = sharedDataService.loadData(HowToGiftShownData::class.java)
            if (data == null)
                data = HowToGiftShownData()
            // The whole map is saved back, so entries for other profiles are kept.
            data.isShownMap[profileId] = true
            sharedDataService.saveData(HowToGiftShownData::class.java, data)
        }
    }

    @GsonStored
    inner class HowToGiftShownData {
        var isShownMap: MutableMap<Long, Boolean?> = HashMap()
    }
}
