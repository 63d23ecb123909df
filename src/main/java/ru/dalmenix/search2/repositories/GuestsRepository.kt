/*
 * Loads one page of a guest list and publishes it as per-type LiveData. loadGuests shows the page
 * from GuestPageFetchCoroutine and runs a GuestsCommand with the type's loading flag raised. It
 * then copies each returned guest onto its stored profile, passes the built page to
 * GuestsPageDeleteLoader, saves the profiles and shows the page again. updateList merges pages by
 * page number.
 */
package ru.dalmenix.search2.repositories

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.commands.GuestsCommand
import ru.dalmenix.search2.dao.ContactsRepository
import ru.dalmenix.search2.dao.CounterRepository
import ru.dalmenix.search2.dao.ProfileDao
import ru.dalmenix.search2.data.GuestData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.data.enums.GuestListType

class GuestsRepository(
    @JvmField val client: CoreTaborClient,
    private val counterDao: CounterRepository,
    val guestDao: ContactsRepository,
    private val profileDao: ProfileDao
) {

    /** The shown list of each guest list type; a screen creates the entry of its type. */
    val listsByType = mutableMapOf<GuestListType, MutableLiveData<List<GuestData>>>()
    /**
     * Each type's flag is true while its GuestsCommand runs; init fills an entry for every type.
     */
    val loadingByType = mutableMapOf<GuestListType, MutableLiveData<Boolean>>()

    /** The guest list type last asked to load again from its first page. */
    val counters = MutableLiveData<GuestListType>()

    init {
        GuestListType.values().forEach {
            loadingByType[it] = MutableLiveData()
        }
    }

    suspend fun loadGuests(
        page: Int,
        guestsType: GuestListType
    ) {
        // The page from this call is shown before the command runs.
        val serverGuest = withContext(Dispatchers.IO) { GuestPageFetchCoroutine(repository = this@GuestsRepository, listType = guestsType, pageIndex = page).invoke() }

        updateList(items = serverGuest, page = page, type = guestsType)

        loadingByType[guestsType]?.value = true

        val command = GuestsCommand(page, guestsType)
        // The finally clears the flag even if the command throws; the exception then skips the
        // rest of the method.
        try {
            withContext(Dispatchers.IO) { FetchGuestsPageAction(repository = this@GuestsRepository, command = command).invoke() }
        } finally {
            loadingByType[guestsType]?.value = false
        }
        // Positions count from 0 in the order the command returned the guests, giving the sort key
        // within the page.
        var guestPosition = 0
        val guestData = mutableListOf<GuestData>()
        val profileData = mutableListOf<ProfileData>()
        command.guests.forEach {
            // Each guest's server fields overwrite the stored profile, which is saved in one batch
            // below.
            val profile = profileDao.getProfile(it.id)
            val info = profile.profileInfo
            info.name = it.userName
            info.gender = it.gender
            info.city = it.cityName
            info.country = it.country
            info.age = it.age
            info.avatar = it.avatar
            info.onlineStatus = it.online
            info.lastVisitTime = it.lastVisitTime
            info.birthdate = it.birthDate
            info.marked = it.marked
            info.vip = it.vip
            info.status = it.userStatus

            guestData.add(
                GuestData().apply {
                    this.page = page
                    position = guestPosition++
                    this.profileData = profile
                    guestTime = it.guestDateTime
                    invisible = it.invisible
                    isVelsaVik = false
                    listType = guestsType
                }
            )
            profileData.add(profile)
        }
        withContext(Dispatchers.IO) { GuestsPageDeleteLoader(repository = this@GuestsRepository, page = page, guests = guestData, listType = guestsType).delete() }
        profileDao.saveProfiles(profileData)
        //Change counter
        if (guestsType == GuestListType.In) {
            // Only loading the In list resets the GuestCount counter to 0.
            counterDao.setCounter(CounterType.GuestCount, 0)
        }
        updateList(items = guestData, page = page, type = guestsType)
    }

    private fun updateList(items: List<GuestData>, page: Int, type: GuestListType) {
        val list = listsByType[type]?.value?.let { list -> list.toMutableList() } ?: mutableListOf()
        list.removeAll { it.page == page }
        list += items
        // Example: pages 0 and 1 are shown and page 1 is reloaded with 3 guests, so the old page-1
        // entries go, page 0 stays first and the new ones follow at positions 0, 1, 2.
        list.sortWith { first, second -> compareValuesBy(first, second, { it.page }, { it.position }) }
        // If no screen has created this type's entry, the merged list is dropped.
        listsByType[type]?.value = list
    }
}
