/*
 * Holds the suspended state of hasGifts; each resume stores the result, flags the label and calls
 * that method again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.dalmenix.search2.commands.GetBoughtShopItemsCommand

internal class HasGiftsContinuation(private val repository: StoreRepository, continuation: ContinuationImpl?): ContinuationImpl(continuation) {
    var command: GetBoughtShopItemsCommand? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw value, which may be a failure, is kept for hasGifts to unwrap.
        this.result = result.value
        // the sign bit tells hasGifts that it is being resumed
        label = label or Int.MIN_VALUE
        return repository.hasGifts(this)
    }
}
