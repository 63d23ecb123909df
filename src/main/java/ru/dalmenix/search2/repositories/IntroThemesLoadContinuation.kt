@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import ru.dalmenix.search2.client.commands.messages.IntroThemesCommand

/**
 * Load state for the intro themes paging source. result and pageNumber hold the command and page
 * across suspension.
 */
internal class IntroThemesLoadContinuation(
    val pager: ChatRepository2.IntroThemesPagingSource,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: IntroThemesCommand? = null
    var pageNumber: Int = 0
    var lastResult: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.lastResult = result
        // flag this call as a resumption
        this.label = this.label or Int.MIN_VALUE
        // Re-enters load with this object. null stands in the position of the load params.
        return pager.load(null, this)
    }
}
