/*
 * Supplies CreationExtras for a ViewModel. An explicit producer's result wins, then the owner's
 * default extras if the owner has a default factory, and otherwise CreationExtras.Empty.
 */
package ru.dalmenix.search2.activities.support

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class SpecialCreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    /**
     * The lazy owner is resolved only when the explicit producer is absent or returns null.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: ownerDelegate.value.let { it as? HasDefaultViewModelProviderFactory }
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
