/*
 * Supplies a ViewModelStore on demand: each call asks the producer for an owner and returns that
 * owner's store.
 */
package ru.dalmenix.search2.activities.uplaod_photos

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class UploadFragmentViewModelStore(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    /**
     * Nothing is cached, so the producer runs again on every invoke.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
