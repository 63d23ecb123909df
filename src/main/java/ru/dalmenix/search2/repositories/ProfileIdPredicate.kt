package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.data.GuestData

/**
 * Matches a guest whose profile has the given ID.
 */
internal class ProfileIdPredicate (private val profileId: Long) :
    (GuestData) -> Boolean {

    /**
     * Usable directly as a find or filter lambda over guests.
     */
    override fun invoke(guest: GuestData): Boolean {
        return guest.profileData.id == profileId
    }

}
