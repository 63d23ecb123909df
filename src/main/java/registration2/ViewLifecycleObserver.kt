/*
 * Clears the fragment's code binding when the observed view lifecycle is destroyed, detaching
 * itself first.
 */
package registration2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ViewLifecycleObserver(private val fragment: RegistrationCodeFragment2, private val holder: RegistrationCodeFragment2.CodeBindingLazy) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        // Drops the holder's reference to the destroyed view's binding.
        holder.binding = null
    }
}
