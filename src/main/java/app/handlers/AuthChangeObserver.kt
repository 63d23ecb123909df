/*
 * Waits for the first value published by the repository's createdCountLiveData, then detaches
 * itself and runs the handler's prepareServices in the handler's coroutine scope.
 */
package app.handlers

import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import ru.dalmenix.search2.repositories.ActivityTracker

class AuthChangeObserver(private val repository: ActivityTracker, private val handler: PrepareWhenAuthHandler) : Observer<Int> {

    override fun onChanged(activitiesCount: Int) {
        // Reacts to the first change only
        repository.createdCountLiveData.removeObserver(this)
        handler.coroutineScope.launch {
            handler.prepareServices()
        }
    }

}
