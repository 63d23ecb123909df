/*
 * Picks the ViewModelProvider.Factory for a view model: the owner's default factory when the owner
 * provides one, otherwise the fragment's own default factory.
 */
package ru.dalmenix.search2.activities.uplaod_photos

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class UploadPhotosFragmentFactoryProducer(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy owner here resolves it only when a factory is actually requested.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.let {
            return@let it.defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
    }
}
