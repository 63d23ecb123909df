package app.dispatch

import android.os.Handler
import android.os.Looper
import app.events2.MarkerType
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The app's event bus for markers such as LastUpdatedTag and NewTicketMessageEvent. An event may
 * be sent from any thread; every listener receives it on the main thread, through a
 * ListenerNotifier posted to the main looper.
 */
class BalanceTracker {

    interface BalanceListener {
        fun onEvent(event: MarkerType)
    }

    /**
     * Listeners may add or remove themselves while an event is being delivered.
     */
    @JvmField
    val listeners: MutableSet<BalanceListener> = CopyOnWriteArraySet()

    private val mainHandler = Handler(Looper.getMainLooper())

    fun addListener(listener: BalanceListener) {
        listeners.add(listener)
    }

    fun addBalanceListener(listener: BalanceListener) {
        addListener(listener)
    }

    fun removeListener(listener: BalanceListener) {
        listeners.remove(listener)
    }

    fun dispatch(event: MarkerType) {
        mainHandler.post(ListenerNotifier(this, event))
    }

    fun post(event: MarkerType) {
        dispatch(event)
    }

    fun track(event: MarkerType) {
        dispatch(event)
    }
}
