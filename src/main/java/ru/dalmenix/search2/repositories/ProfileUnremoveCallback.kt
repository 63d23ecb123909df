/*
 * Reacts to an unremove request. On success it loads the stored RegistrationStageData, or a
 * default one, fetches the profile with that id, clears removedLong, saves the profile and calls
 * success. On failure it only passes the error on.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.RegistrationStageData

class ProfileUnremoveCallback(val outer: RegistrationRepository, val listener: RegistrationRepository.RegistrationCallback) : CoreTaborClient.BaseCallback() {

    override fun onFailure(error: TaborError) {
        listener.onError(error)
    }

    override fun onSuccess() {
        val dao = outer.profileDao
        val profileData = outer.sharedData.loadData(RegistrationStageData::class.java) ?: RegistrationStageData()
        val profile = dao.getProfile(profileData.id)
        profile.profileInfo.removedLong = false
        dao.updateProfile(profile)
        listener.success()
    }
}
