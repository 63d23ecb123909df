/*
 * Returns the RequestFilters instance it was built with, typed as a Fragment.
 */
package features.friends

import androidx.fragment.app.Fragment

class FragmentProvider(private val receiver: RequestFilters) : () -> Fragment {
    override fun invoke(): Fragment {
        return receiver
    }
}
