package ru.dalmenix.search2.eventbus

import java.util.concurrent.CopyOnWriteArrayList
import ru.dalmenix.search2.services.eventfulness.events.Event

/**
 * Hands the server's events to every registered listener, which tell them apart by class. A
 * listener may add or remove listeners while an event is delivered; the change applies from the
 * next event.
 */
class EventBus {

    fun interface Listener {
        fun onEvent(event: Event)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    /** A listener added twice gets each event twice. */
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /** Delivers event on the calling thread to the listeners registered now, in the order added. */
    fun notifyCustomEvent(event: Event) {
        for (listener in listeners) {
            listener.onEvent(event)
        }
    }
}
