/*
 * Returns the ViewModelStore of the lazily resolved owner, which forces that owner on the first
 * call.
 */
package ru.dalmenix.search2.activities.support

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SpecialStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
