package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.data.enums.GuestListType

/**
 * On request success clears the stored incoming guest list and publishes an empty list.
 */
class InGuestListCallback(
    private val repository: GuestsRepository
): CoreTaborClient.DefaultCallback() {
    override fun onSuccess() {
        val listType = GuestListType.In

        repository.guestDao.deleteGuests(listType)
        // Stored rows are deleted in every case. The list value is replaced only if a LiveData
        // already exists for this type.
        val items = repository.listsByType[listType]?.value?.toMutableList() ?: ArrayList()
        items.clear()
        repository.listsByType[listType]?.value = items
    }
}
