/*
 * On server success, removes one user from the incoming guests, both in the DAO and in the list
 * the repository holds for GuestListType.In.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.data.enums.GuestListType

class GuestListSuccessCallback(
    private val owner: GuestsRepository,
    private val userId: Long
) : CoreTaborClient.DefaultCallback() {
    override fun onSuccess() {
        owner.guestDao.removeGuest(userId, GuestListType.In)
        // Works on a copy and assigns it back; if there is no In entry, nothing is published.
        val guests = owner.listsByType[GuestListType.In]?.value
            ?.toMutableList() ?: arrayListOf()
        guests.removeAll { it.profileData.id == userId }
        owner.listsByType[GuestListType.In]?.value = guests
    }
}
