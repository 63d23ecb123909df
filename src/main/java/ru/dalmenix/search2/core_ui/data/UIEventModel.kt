/*
 * Gives view models a one-way event stream: subclasses emit with sendEvent or trySendEvent, and
 * the UI collects events.
 */
package ru.dalmenix.search2.core_ui.data

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

open class UIEventModel<Event : Any>(
    application: Application
) : UiModel(application) {

    private val _events = MutableEventFlow<Event>()
    val events: SharedFlow<Event> = _events

    /**
     * Returns before the event is emitted.
     */
    protected fun sendEvent(event: Event) {
        viewModelScope.launch {
            _events.emitEvent(event)
        }
    }

    protected fun trySendEvent(event: Event): Boolean = _events.tryEmitEvent(event)

}
