/*
 * Supplies the ViewModelStore of the holder wrapped by the given OwnerProducer, reading it anew on
 * each call.
 */
package cardbinding

import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProducer(private val ownerProducer: OwnerProducer) : Function0<ViewModelStore> {
    override fun invoke() = ownerProducer.owner.getViewModelStore()
}
