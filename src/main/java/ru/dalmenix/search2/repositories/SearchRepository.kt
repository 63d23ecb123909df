/*
 * Keeps each profile's search settings in shared storage, in one map keyed by profile id. It also
 * wraps two suspend server requests that update the current profile. getSearchData reads the
 * current profile's entry and, when none exists, moves a single legacy SearchData value into the
 * map. saveSearchData rewrites the whole map with the current profile's entry replaced.
 */
package ru.dalmenix.search2.repositories

import javax.inject.Inject
import links.requestSuspend
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.GetVipStateCommand
import ru.dalmenix.search2.client.commands.profiles.GetProfileSearchPositionCommand
import ru.dalmenix.search2.dao.CurrentProfileProvider
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.SearchData
import ru.dalmenix.search2.utils.utils.SharedDataService

class SearchRepository @Inject constructor(
    private val client: CoreTaborClient,
    private val dao: CurrentProfileProvider,
    private val sharedData: SharedDataService
) {
    fun getSearchData(): SearchData? {
        val profileId = dao.currentProfile.id
        // A missing map or a missing entry for this id both yield null here and lead to the legacy
        // lookup.
        val searchData: SearchData? = sharedData.loadData(SearchDataByUser::class.java)?.items?.get(profileId)
        if (searchData != null) {
            return searchData
        } else {
            // Пытаемся достать из старого места, если получилось сохраняем в новое и дальше пользуемся новым
            // после удаляем старое
            sharedData.loadData(SearchData::class.java)?.let {
                saveSearchData(it)
                sharedData.clearData(SearchData::class.java)
                return it
            }
        }
        return null
    }

    suspend fun fetchSearchPosition(): ProfileData? {
         // The returned command is not used. The method returns the current profile as it reads
         // after the request completes.
         client.requestSuspend(this, GetProfileSearchPositionCommand())
        return dao.currentProfile
    }

    suspend fun refreshVip(): Boolean {
        val command = client.requestSuspend(this, GetVipStateCommand(dao.currentProfile.id)) as GetVipStateCommand
        val vip = command.isVip
        dao.currentProfile.let { profile ->
            if ((0L != profile.id) && (profile.profileInfo.vip != vip)) {
                profile.profileInfo.vip = vip
                dao.profilesDao.saveProfile(profile)
            }
        }
        return command.isVip
    }

    fun saveSearchData(data: SearchData) {
        val profileId = dao.currentProfile.id
        // When nothing is stored yet, an empty map is created, so the first save holds one entry.
        val all = sharedData.loadData(SearchDataByUser::class.java) ?: SearchDataByUser()
        all.items.put(profileId, data)
        sharedData.saveData(SearchDataByUser::class.java, all)

    }
}
