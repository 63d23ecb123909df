/*
 * Casts the wrapped producer's result to ViewModelStoreOwner, so a null result or one of any other
 * type makes the cast throw.
 */
package ru.dalmenix.search2.activities.support

import androidx.lifecycle.ViewModelStoreOwner

class SpecialOwnerProducer(private val ownerProducer: Function0<Any?>) :
    Function0<ViewModelStoreOwner> {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
