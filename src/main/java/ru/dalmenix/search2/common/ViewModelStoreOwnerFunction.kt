/*
 * Supplies the given owner's ViewModelStore on each call, typed as Any.
 */
package ru.dalmenix.search2.common

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerFunction(
    private val owner: ViewModelStoreOwner,
) : () -> Any {
    override fun invoke(): Any = owner.viewModelStore
}
