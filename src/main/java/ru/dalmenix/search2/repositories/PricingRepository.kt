/*
 * Fetches price lists from the server, stores them in a local pricing table, and exposes them as a
 * flow backed by the DAO's LiveData. pricingFlow starts a non-forced load and then re-emits the
 * LiveData. loadPrices chooses between fetching and serving cached data, using a throttle group
 * keyed by one action name. awaitPrices wraps that callback API in a coroutine. The emptiness
 * check and the write both lock on the same database object.
 */
package ru.dalmenix.search2.repositories

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.asFlow
import javax.inject.Inject
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.links.TimeTrackerStore
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.GetPricesCommand
import ru.dalmenix.search2.dao.PricesDao
import ru.dalmenix.search2.data.PricesData

class PricingRepository @Inject constructor(
    store: TimeTrackerStore,
    private val client: CoreTaborClient,
    val pricesDao: PricesDao
) {
    interface PricesCallback {
        fun onPricesLoaded(data: PricesData)
        fun onError(error: TaborError)
    }

    /**
     * The throttle group is created on first use under this class's simple name.
     */
    private val throttle by lazy { store.createGroup(PricingRepository::class.java.simpleName) }
    private val visibleState by lazy { pricesDao.pricesLiveData }

    /**
     * Collecting starts a load, then emits the current prices and every later LiveData change.
     * Fetched data reaches collectors through pricesLiveData, not through a callback.
     */
    val pricingFlow = flow {
        loadPrices(false, null)
        emitAll(visibleState.asFlow())
    }

    fun loadPrices(force: Boolean, loadCallback: PricesCallback?) {
        // Emptiness is judged by the "vip" costs of type 0 alone. When none are stored, the
        // throttle is ignored and a fetch always starts. The read takes the same database lock as
        // the write below.
        val isEmpty = synchronized(pricesDao.database) {
            PricesDao.loadCosts(pricesDao.database.openReadable(), "vip", 0).isEmpty()
        }
        // A fetch runs when nothing is stored, or when the throttle reports no fetch recorded
        // within THROTTLE_TIME_PRICES.
        if (isEmpty || !throttle.isRecent(THROTTLE_TIME_PRICES, FETCH_PRICES_THROTTLE_ACTION)) {
            // The time is recorded before the request is sent, so calls made while it is in flight
            // are throttled. onFailure removes the entry so the next call fetches again.
            throttle.recordTime(FETCH_PRICES_THROTTLE_ACTION)
            val command = GetPricesCommand()
            client.request(this, command, object : CoreTaborClient.BaseCallback() {
                override fun onSuccess() {
                    val pricesData: PricesData = command.pricesData
                    synchronized(pricesDao.database) {
                        val db = pricesDao.database.openWritable()
                        // Columns are ensured before the transaction starts, so every insert below
                        // sees the full schema.
                        pricesDao.ensureColumns(db)
                        db.beginTransaction()

                        // Costs of one kind are replaced as a whole, keeping their order
                        fun replaceCosts(name: String, costs: Array<PricesData.Cost>) {
                            db.execSQL("DELETE FROM pricing WHERE name = ?", arrayOf(name))
                            costs.forEachIndexed { index, cost ->
                                PricesDao.insertCost(db, name, 0, index, cost)
                            }
                        }

                        replaceCosts("changeUserName", pricesData.changeUserName)
                        replaceCosts("duel", pricesData.duel)
                        replaceCosts("telreTec", pricesData.telreTec)
                        replaceCosts("heart", pricesData.heart)
                        replaceCosts("hideMe", pricesData.hideMe)
                        replaceCosts("invisible", pricesData.invisible)
                        replaceCosts("velsaVikByCities", pricesData.velsaVikByCities)
                        replaceCosts("velsaVikByCountry", pricesData.velsaVikByCountry)
                        replaceCosts("profileUp", pricesData.profileUp)
                        replaceCosts("removePaid", pricesData.removePaid)
                        replaceCosts("ruler", pricesData.ruler)
                        replaceCosts("star", pricesData.star)
                        replaceCosts("stickers", pricesData.stickers)
                        replaceCosts("sympathyUnlim", pricesData.sympathyUnlim)
                        replaceCosts("vip", pricesData.vip)
                        replaceCosts("votePlus", pricesData.votePlus)
                        replaceCosts("writeMe", pricesData.writeMe)

                        // Cloud prices are stored by type: 1 for vip, 2 for top
                        db.execSQL("DELETE FROM pricing WHERE type = ?", arrayOf(1.toString()))
                        // Each cloud entry uses its map key as the name, and index 0, since a key
                        // has only one cost.
                        for ((key, value) in pricesData.cloudsVip) {
                            PricesDao.insertCost(db, key, 1, 0, value)
                        }
                        db.execSQL("DELETE FROM pricing WHERE type = ?", arrayOf(2.toString()))
                        for ((key, value) in pricesData.cloudsTop) {
                            PricesDao.insertCost(db, key, 2, 0, value)
                        }

                        db.setTransactionSuccessful()
                        db.endTransaction()
                        // LiveData.value may only be set from the main thread, so this line
                        // requires onSuccess to be called there.
                        pricesDao.pricesLiveData.value = pricesData
                    }
                    // The callback runs after the lock is released and after LiveData observers
                    // have been notified.
                    loadCallback?.onPricesLoaded(command.pricesData)
                }

                override fun onFailure(error: TaborError) {
                    throttle.remove(FETCH_PRICES_THROTTLE_ACTION)
                    loadCallback?.onError(error)
                }
            })
        } else {
            // When the fetch is throttled, only a forced call with a callback gets an answer, read
            // from pricesDao.prices. Any other call returns without notifying anyone, and the
            // caller depends on the LiveData instead.
            if (force && loadCallback != null) {
                loadCallback.onPricesLoaded(pricesDao.prices)
            }
        }
    }

    suspend fun awaitPrices(force: Boolean): PricesData? {
        // The coroutine stays suspended until PricesResultCallback resumes it.
        suspendCoroutine {
            // A throttled call answers its callback only when force is set, so the coroutine
            // always passes true to be resumed.
            loadPrices(true, PricesResultCallback(it))
        }
        // The result is read from the DAO after resuming, not taken from the callback.
        return pricesDao.prices
    }

    companion object {
        @VisibleForTesting
        val FETCH_PRICES_THROTTLE_ACTION = "fetchPrices"

        @VisibleForTesting
        val THROTTLE_TIME_PRICES = 1000 * 60 * 60L
    }
}
