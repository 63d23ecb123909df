/*
 * Holds the support screen's shared state. That state covers repositories looked up through
 * ServiceDelegate, FAQ, tickets and chat models built around this view model, a flow of unread
 * ticket-message counts, an authorization flag and the image gallery now shown. The image state
 * lives in a Compose mutable state, so composables that read getImageState recompose when
 * showImage or hideImage changes it.
 */
package ru.dalmenix.search2.activities.support

import android.app.Application

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.asFlow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.support.model.SupportChat
import ru.dalmenix.search2.activities.support.model.SupportFaq
import ru.dalmenix.search2.activities.support.model.SupportTickets
import ru.dalmenix.search2.core_ui.data.UiModel
import ru.dalmenix.search2.dao.OwnerProfileProvider
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.repositories.IndicatorsRepository
import ru.dalmenix.search2.repositories.support.SupportRepository

class SupportViewModel(application: Application) : UiModel(application) {
    val supportRepository: SupportRepository by ServiceDelegate(SupportRepository::class.java)
    val countersRepository: IndicatorsRepository by ServiceDelegate(IndicatorsRepository::class.java)
    private val ownerProfileProvider: OwnerProfileProvider by ServiceDelegate(OwnerProfileProvider::class.java)


    val faq: SupportFaq = SupportFaq(this)
    val tickets: SupportTickets = SupportTickets(this)
    val chat: SupportChat = SupportChat(this)


    /**
     * onStart calls loadIndicators(false, true) each time a collector starts, before any counter
     * values from the LiveData reach it.
     */
    val unreadCounterFlow: Flow<Int> =
        countersRepository.getCounterLiveData(CounterType.TicketMessagesCount).asFlow().onStart {
            countersRepository.loadIndicators(false, true)
        }

    /**
     * This is computed once on first access. A profile id of 0 counts as not authorized, and later
     * profile changes are not picked up.
     */
    val isAuthorized: Boolean by lazy { ownerProfileProvider.ownerProfile.id != 0L }

    private val imageStateHolder = mutableStateOf<ImageState?>(null)

    private fun setImageState(state: ImageState?) {
        imageStateHolder.value = state
    }

    fun getImageState() = imageStateHolder.value

    /**
     * Setting the state to null means no image is shown. Readers of getImageState must handle
     * null.
     */
    fun hideImage() = setImageState(null)

    fun showImage(data: ImageState) {
        setImageState(data)
    }

    /**
     * Holds the gallery URLs together with the position the gallery opens at.
     */
    data class ImageState(val urls: List<String>, val currentPosition: Int)
}
