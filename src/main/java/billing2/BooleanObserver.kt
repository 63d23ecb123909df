/*
 * Forwards loading flags to the complaint fragment, treating null as not loading.
 */
package billing2

import androidx.lifecycle.Observer

internal class BooleanObserver(
    private val fragment: BillingMobileComplaintFragment
) : Observer<Boolean?> {
    override fun onChanged(loading: Boolean?) {
        fragment.setLoading(loading == true)
    }
}
