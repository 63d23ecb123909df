/*
 * Supplies the CreationExtras for a view model. It returns the given producer's result when a
 * producer exists. Otherwise it returns the owner's default extras, or CreationExtras.Empty when
 * the owner offers no defaults.
 */
package ru.dalmenix.search2.activities.uplaod_photos

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class UploadPhotosFragmentExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()?.takeIf { extras ->
            return@takeIf extras != null
        } ?: run {
            // The lazy owner is resolved only on this fallback path, when no producer was given.
            val owner = ownerDelegate.value
            return@run (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }
}
