package billing2

import androidx.lifecycle.Observer

/** Shows the progress overlay while the prices load; null counts as not loading. */
internal class SmsLoadingObserver(private val fragment: RefillSmsFragment) : Observer<Boolean?> {
    override fun onChanged(loading: Boolean?) {
        fragment.setLoading(loading == true)
    }
}
