/*
 * Copies the loading LiveData into the fragment's loading flag, treating null as false.
 */
package billing2

import androidx.lifecycle.Observer

class LoadingStateObserver(val fragment: RefillMobileFragment) : Observer<Boolean> {

    override fun onChanged(loading: Boolean?) {
        fragment.loading = loading == true
    }
}
