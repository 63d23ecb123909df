/*
 * Casts the supplied fragment to ViewModelStoreOwner; a non-owner throws ClassCastException.
 */
package agreement

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerSupplier(private val fragmentSupplier: FragmentSupplier) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override operator fun invoke() = fragmentSupplier.invoke() as ViewModelStoreOwner
}
