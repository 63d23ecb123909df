/*
 * Keeps the couples screen's state across view recreation and starts page requests through the
 * hearts repository. The events are LiveEvent streams the fragment observes. loadingState is the
 * repository's own heartPossible value, so setting it in loadCouples also drives the progress
 * widget.
 */
package app.listeners

import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetCouplesCommand
import ru.dalmenix.search2.data.hearts.CoupleData
import ru.dalmenix.search2.repositories.CouplesCallback
import ru.dalmenix.search2.repositories.OfferHeartRepository

class CouplesViewModel : ViewModel() {
    private val heartsRepoProvider                                  = ServiceDelegate(OfferHeartRepository::class.java)
    private val heartsRepo by heartsRepoProvider

    val loadingState                                                = heartsRepo.heartPossible

    val errorEvent                                                  = LiveEvent<TaborError?>()

    val couplesEvent                                                = LiveEvent<List<CoupleData>?>()
    val moreCouplesEvent                                            = LiveEvent<List<CoupleData>?>()
    val emptyEvent                                                  = LiveEvent<Boolean?>()

    //re-shown when the view is recreated

    val couples                                                     = ArrayList<CoupleData>()

    /**
     * started records that page 1 was requested once, so a recreated view re-shows couples instead
     * of reloading. The scroll listener pre-increments page before each further load, and it does
     * not load while loading is true.
     */
    var page                                                        = 0
    var started                                                     = false
    var finished                                                    = false
    var loading                                                     = false

    fun loadCouples(page : Int) {
        loading                                                     = true
        heartsRepo.heartPossible.value                              = true

        // The callback gets the PageRequest, which carries this view model along with the page
        // number.
        val data                                                    = PageRequest(page, this)
        val command                                                 = GetCouplesCommand(page)
        val callback                                                = CouplesCallback(heartsRepo, data, command)

        heartsRepo.client.request(heartsRepo, command, callback)
    }
}
