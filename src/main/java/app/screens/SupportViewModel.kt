/*
 * Holds the support screen's state. This covers repositories resolved through ServiceDelegate, the
 * chat, FAQ and ticket parts built on this view model, a flow of the unread ticket message
 * counter, and the image state being viewed.
 */
package app.screens

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.asFlow
import app.ui.flags.BaseViewModel
import app.chatimages.ImageLink
import app.links.ServiceDelegate
import support.chat.SupportChat
import support.chat.SupportFaq
import support.chat.SupportTickets
import kotlinx.coroutines.flow.onStart
import ru.dalmenix.search2.dao.OwnerProfileProvider
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.repositories.IndicatorsRepository
import ru.dalmenix.search2.repositories.support.SupportRepository

class SupportViewModel(application: Application) : BaseViewModel(application) {
    private val supportRepositoryDelegate = ServiceDelegate(SupportRepository::class.java)
    val supportRepository by supportRepositoryDelegate

    private val countersRepositoryDelegate = ServiceDelegate(IndicatorsRepository::class.java)
    private val countersRepository by countersRepositoryDelegate

    private val ownerProfileProviderDelegate = ServiceDelegate(OwnerProfileProvider::class.java)
    private val ownerProfileProvider by ownerProfileProviderDelegate

    /**
     * These receive this view model while it is still being built. Properties declared below, such
     * as unreadCounterFlow and currentPage, are still unset if their constructors read them.
     */
    val chat = SupportChat(this)
    val faq = SupportFaq(this)
    val tickets = SupportTickets(this)

    // Refreshes the counters each time the flow starts being collected
    val unreadCounterFlow = countersRepository.getCounterLiveData(CounterType.TicketMessagesCount).asFlow()
        .onStart {
            countersRepository.loadIndicators(false)
        }

    /**
     * Null means no image state is open. SupportTabContent switches its content on this, and
     * PagerItemContent indexes its images by page.
     */
    val currentPage: MutableState<ImageState?> = mutableStateOf(null)

    /**
     * The default mutableStateOf policy compares values structurally, so assigning an equal
     * ImageState triggers no recomposition.
     */
    data class ImageState(val images: List<ImageLink>, val currentPosition: Int)
}
