package ru.dalmenix.search2.activities.hearts.couples

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.links.LiveEvent
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetCouplesCommand
import ru.dalmenix.search2.data.hearts.CoupleData
import ru.dalmenix.search2.repositories.OfferHeartRepository

/**
 * Pages of new couples. The first page replaces the list, later pages are appended, and paging
 * stays on until the server's last page has come. The loaded couples live here, so a recreated
 * view gets them again from init.
 */
class NewCouplesViewModel : ViewModel() {
    private val heartsRepo by ServiceDelegate(OfferHeartRepository::class.java)

    val addData = LiveEvent<List<CoupleData>?>()
    val replaceData = LiveEvent<List<CoupleData>?>()
    val errorEvent = LiveEvent<TaborError?>()
    val enablePagination = MutableLiveData<Boolean>()
    private val progress = MutableLiveData(false)

    private val couples = ArrayList<CoupleData>()
    private var page = 0
    private var started = false
    private var finished = false
    private var generation = 0

    /**
     * True from a page request until its answer; no second page is asked for meanwhile.
     */
    var isFetchPageInProgress = false
        private set

    fun isProgressLive(): LiveData<Boolean> = progress

    /**
     * The first call loads page 1; later calls hand the loaded couples to the new view.
     */
    fun init() {
        if (!started) {
            started = true
            fetchNextPage()
        } else {
            replaceData.value = ArrayList(couples)
        }
    }

    fun resetAndFetchFirstPage() {
        generation++
        page = 0
        finished = false
        isFetchPageInProgress = false
        fetchNextPage()
    }

    fun fetchNextPage() {
        if (finished || isFetchPageInProgress) return
        isFetchPageInProgress = true
        val requested = page + 1
        val gen = generation
        // The pull-to-refresh spinner shows a refresh of page 1, so the progress widget is only
        // for a first load and later pages.
        progress.value = requested > 1 || couples.isEmpty()
        val repo = heartsRepo
        val command = GetCouplesCommand(requested)
        repo.client.request(repo, command, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                if (gen != generation) return
                val newCouples = command.getCouples()
                page = requested
                if (requested == 1) {
                    couples.clear()
                    couples.addAll(newCouples)
                    replaceData.value = newCouples
                } else {
                    couples.addAll(newCouples)
                    addData.value = newCouples
                }
                finished = requested >= command.getPageCount()
                enablePagination.value = !finished
                isFetchPageInProgress = false
                progress.value = false
            }

            override fun onFailure(error: TaborError) {
                if (gen != generation) return
                isFetchPageInProgress = false
                progress.value = false
                errorEvent.value = error
            }
        })
    }
}
