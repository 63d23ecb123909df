/*
 * Turns a by-country VelsaVik campaign into LiveData for a screen. The repository's data and
 * country streams and the current user's profile are mapped into values for enabled, finished,
 * counts, age group, target country and target gender. onResume fetches with the progress flag
 * shown and starts a timer, whose callback refetches silently while the campaign is in Progress.
 * onPause stops the timer, and onToggleEnabled asks the repository to flip the enabled state.
 */
package ru.dalmenix.search2.activities.velsavik.bycountry.information

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.VelsaVikData
import ru.dalmenix.search2.data.VelsaVikStatus
import ru.dalmenix.search2.data.enums.AgeGroup
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.VelsaVikRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.TimerFactory

class VelsaVikByCountryInformationViewModel : ViewModel() {
    private val mTimerFactory by ServiceDelegate<TimerFactory>()
    private val mVelsaVikRepository by ServiceDelegate<VelsaVikRepository>()
    private val mProfilesRepository by ServiceDelegate<ProfilesRepository>()
    private val mAuthRepository by ServiceDelegate<AuthorizationRepository>()
    private val mVelsaVikDataLive = mVelsaVikRepository.dataByCountryLive
    /**
     * curId is read once, at construction, so the profile followed is the one for the user current
     * at that moment.
     */
    private val mProfileLive = mProfilesRepository.getProfileLive(mAuthRepository.curId)
    /**
     * Written only by transformVelsaVikDataToFinished and holds the status it last saw.
     */
    private var mPrevState = VelsaVikStatus.Unknown
    /**
     * Holds the timer from the last start, so that onPause and a restart can stop it.
     */
    private var mTimer: TimerFactory.Timer? = null

    private fun onTimerTimeout(timer: TimerFactory.Timer) {
        // A mapped LiveData only updates while it is observed, so with no observer value stays
        // null and no refetch happens.
        if (enabledLive.value == true) {
            mVelsaVikRepository.fetchInformationByCountry(ProgressCallback(false))
        }
    }

    private fun startFetchInformationByCountryTimer() {
        // Stops the earlier timer first, so repeated onResume calls leave only one running.
        mTimer?.stop()
        mTimer = mTimerFactory.start(1000L, false) { onTimerTimeout(it) }
    }

    private fun transformProfileDataToOppositeGender(profileData: ProfileData?): Gender {
        // A profile with a gender yields its opposite(); a missing profile, profileInfo or gender
        // yields Gender.Unknown.
        return profileData?.profileInfo?.gender?.opposite() ?: Gender.Unknown
    }

    private fun transformVelsaVikDataToAgeGroupRange(velsaVikData: VelsaVikData?) = velsaVikData?.ageGroup ?: AgeGroup.G_UNKNOWN

    private fun transformVelsaVikDataToEnabled(velsaVikData: VelsaVikData?) = velsaVikData?.status == VelsaVikStatus.Progress

    /**
     * Returns true only on the update where the status moves from Progress to Finished. For
     * example, Progress, Finished, Finished gives false, true, false. mPrevState starts as
     * Unknown, so an initial Finished gives false. The finally block records the status after the
     * result is computed.
     */
    private fun transformVelsaVikDataToFinished(velsaVikData: VelsaVikData?): Boolean {
        val current = velsaVikData?.status ?: VelsaVikStatus.Unknown
        try {
            return mPrevState == VelsaVikStatus.Progress && current == VelsaVikStatus.Finished
        } finally {
            mPrevState = current
        }
    }

    private fun transformVelsaVikDataToGeoTarget(country: Country?) = country ?: Country.Unknown

    private fun transformVelsaVikDataToMadeImpressions(velsaVikData: VelsaVikData?) = velsaVikData?.currentCount ?: 0

    private fun transformVelsaVikDataToRemainsImpressions(velsaVikData: VelsaVikData?) = velsaVikData?.currentCountRemains ?: 0

    /**
     * Each instance sets fetchInProgressLive to its flag on construction, and either outcome
     * resets it to false. Because value is set directly, the callbacks must run on the main
     * thread.
     */
    private inner class ProgressCallback constructor(progress: Boolean) : VelsaVikRepository.Callback {
        init {
            fetchInProgressLive.value = progress
        }

        override fun onFailure(error: TaborError) {
            fetchInProgressLive.value = false
        }

        override fun onSuccess() {
            fetchInProgressLive.value = false
        }
    }

    val fetchInProgressLive = MutableLiveData<Boolean>()
    val enabledLive: LiveData<Boolean> = Transformations.map(mVelsaVikDataLive) { transformVelsaVikDataToEnabled(it) }
    val finishedLive: LiveData<Boolean> = Transformations.map(mVelsaVikDataLive) { transformVelsaVikDataToFinished(it) }
    val impressionForGenderLive: LiveData<Gender> = Transformations.map(mProfileLive) { transformProfileDataToOppositeGender(it) }
    val impressionForAgeLive: LiveData<AgeGroup> = Transformations.map(mVelsaVikDataLive) { transformVelsaVikDataToAgeGroupRange(it) }
    val madeImpressionsLive: LiveData<Int> = Transformations.map(mVelsaVikDataLive) { transformVelsaVikDataToMadeImpressions(it) }
    val remainingImpressionsLive: LiveData<Int> = Transformations.map(mVelsaVikDataLive) { transformVelsaVikDataToRemainsImpressions(it) }
    val geoTargetLive: LiveData<Country> = Transformations.map(mVelsaVikRepository.countryLive) { transformVelsaVikDataToGeoTarget(it) }


    fun onPause() {
        mTimer?.stop()
    }

    fun onResume() {
        mVelsaVikRepository.fetchInformationByCountry(ProgressCallback(true))
        startFetchInformationByCountryTimer()
    }

    fun onToggleEnabled() {
        // Requests the opposite of the current state: false requests true, and true or no value
        // yet requests false.
        val enabled = enabledLive.value == false
        mVelsaVikRepository.setEnabledByCountry(enabled, ProgressCallback(true))
    }
}
