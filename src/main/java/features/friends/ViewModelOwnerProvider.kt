/*
 * Calls the fragment provider and casts its result to ViewModelStoreOwner, and a failed cast
 * throws ClassCastException.
 */
package features.friends

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val receiver: FragmentProvider) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return receiver() as ViewModelStoreOwner
    }
}
