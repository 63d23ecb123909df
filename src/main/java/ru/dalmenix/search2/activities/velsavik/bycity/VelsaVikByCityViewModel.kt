/*
 * Loads the by-city data through the repository and turns the result into one of three one-shot
 * events that the fragment observes. On success it reads the repository's live value to choose the
 * screen: an unfinished status leads to information, and anything else leads to configuration. On
 * failure it emits the error and allows a later onPageCome to fetch again.
 */
package ru.dalmenix.search2.activities.velsavik.bycity

import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.repositories.VelsaVikRepository

class VelsaVikByCityViewModel : ViewModel() {
    val configurationEvent = LiveEvent<Void>()
    val informationEvent = LiveEvent<Void>()
    val errorEvent = LiveEvent<TaborError>()

    private val mVelsaVikRepository by ServiceDelegate(VelsaVikRepository::class.java)
    private var mPageComeWasRequest = false

    private fun fetchVelsaVikInformation() {
        this.mVelsaVikRepository.fetchInformationByCity(object : VelsaVikRepository.Callback {
            override fun onFailure(error: TaborError) {
                mPageComeWasRequest = false
                errorEvent.call(error)
            }

            override fun onSuccess() {
                // onSuccess carries no data, so the choice of screen rests on the repository's
                // live value at the moment of the callback.
                if (isServiceRunning()) {
                    informationEvent.call()
                } else {
                    configurationEvent.call()
                }
            }
        })
    }

    /**
     * Returns false when the live value or its status is null, so missing data sends the user to
     * the configuration screen instead of failing.
     */
    private fun isServiceRunning(): Boolean {
        val data = mVelsaVikRepository.dataByCityLive.value
        return data?.status?.isNotFinished() ?: false
    }

    fun onPageCome() {
        // Fetches once per view model. The flag is set before the request and cleared when it
        // fails, so a failed request is made again on the next visit.
        if (mPageComeWasRequest) return
        mPageComeWasRequest = true
        fetchVelsaVikInformation()
    }
}
