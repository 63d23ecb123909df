/*
 * Fetches indicator counters from the server at most once per five minutes per request kind and
 * stores them through the counter DAO. It also exposes each counter as shared LiveData.
 * loadIndicators records the request time before sending and removes it on failure, so the next
 * call retries. getCounterLiveData creates one LiveData per type on first use, seeded from the
 * stored count. It keeps that LiveData in the DAO's map, so later callers get the same instance.
 */
package ru.dalmenix.search2.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit
import app.links.TimeTrackerStore
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.IndicatorsCommand
import ru.dalmenix.search2.dao.CounterRepository
import ru.dalmenix.search2.data.enums.CounterType

class IndicatorsRepository(
    timeTrackerStore: TimeTrackerStore,
    val client: CoreTaborClient,
    val counterDao: CounterRepository
) {
    /**
     * Created on first access, as a time group named after this class.
     */
    val cache = lazy {
        timeTrackerStore.createGroup(IndicatorsRepository::class.java.simpleName)
    }

    fun resetCounter(type: CounterType) {
        counterDao.setCounter(type, 0)
    }

    fun loadIndicators(extended: Boolean, force: Boolean = false, callback: IndicatorsCallback? = null) {
        // For example, extended=true gives the key requestIndicators_true, so basic and extended
        // requests are throttled separately.
        val key = "requestIndicators_$extended"
        // force skips the five-minute check but still records a new request time below.
        if (!force && cache.value.isRecent(TimeUnit.MINUTES.toMillis(5L), key)) return

        // Because the time is recorded before any response, a second call within the window sends
        // nothing, even while the first request is still pending.
        cache.value.recordTime(key)

        val command = IndicatorsCommand(extended)
        client.request(this, command, object : CoreTaborClient.BaseCallback() {
            override fun onSuccess() {
                counterDao.setCounter(CounterType.RegisteredUsersCount, command.totalCount)
                counterDao.setCounter(CounterType.MaleOnlineUsersCount, command.maleOnlineCount)
                counterDao.setCounter(CounterType.FemaleOnlineUsersCount, command.femaleOnlineCount)
                counterDao.setCounter(CounterType.TicketMessagesCount, command.ticketMessagesCount)

                // Only extended requests write the counters below; after a basic request they keep
                // their stored values.
                if (extended) {
                    counterDao.setCounter(CounterType.FriendsCount, command.friendCount)
                    counterDao.setCounter(CounterType.MessagesCount, command.messageCount)
                    counterDao.setCounter(CounterType.EventCount, command.eventCount)
                    counterDao.setCounter(CounterType.SystemEventCount, command.notificationCount)
                    counterDao.setCounter(CounterType.SympathyNewYouLikedCount, command.sympathyCount)
                    counterDao.setCounter(CounterType.GuestCount, command.guestCount)
                    counterDao.setCounter(CounterType.GiftCount, command.giftCount)
                }

                callback?.onSuccess()
            }

            override fun onFailure(error: TaborError) {
                // Dropping the key lets the next call send at once instead of waiting out the
                // window.
                cache.value.remove(key)
                callback?.onFailure()
            }
        })
    }

    fun getCounterLiveData(counterType: CounterType): MutableLiveData<Int> {
        val counters = counterDao.counterLiveData
        var liveData: MutableLiveData<Int>? = counters[counterType]
        if (liveData == null) {
            liveData = MutableLiveData()
            liveData.setValue(counterDao.getCounter(counterType))
            counters[counterType] = liveData
        }
        return liveData
    }

    /** The live count of [counterType], as the screens observe it (the one [getCounterLiveData] shares). */
    fun getCounterLive(counterType: CounterType): LiveData<Int> = getCounterLiveData(counterType)

    /**
     * onFailure passes no error details to the caller.
     */
    interface IndicatorsCallback {
        fun onSuccess()
        fun onFailure()
    }
}
