package app.handlers

import androidx.lifecycle.Observer

// Stops observing after the first received value.
internal class SelfRemovingObserver(private val owner: MaintenanceErrorListener) : Observer<Int> {

    /**
     * Removes itself on the first value, so it runs only once.
     */
    override fun onChanged(value: Int) {
        owner.repository.resumedCountLiveData.removeObserver(this)
    }
}
