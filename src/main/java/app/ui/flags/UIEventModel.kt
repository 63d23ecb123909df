/*
 * Adds one-shot events to BaseViewModel: sendEvent emits on viewModelScope, so callers return
 * immediately while eventFlow delivers to current collectors.
 */
package app.ui.flags

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

open class UIEventModel<Event>(application: Application) : BaseViewModel(application) {

    private val eventChannel = EventFlow<Event>()
    val eventFlow = eventChannel

    fun sendEvent(event: Event) {
        viewModelScope.launch {
            eventChannel.emit(event)
        }
    }

}
