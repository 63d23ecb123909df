// ContinuationImpl объявлен internal в стандартной библиотеке Kotlin.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks4

import app.chat.list.MessageItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// Продолжение suspend-функции emit на экране текущего чата.
internal class CurrentChatEmitContinuation(
    private val collector: ScrollSyncCollector<Any?>,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    /**
     * State kept between suspensions; collectLatest receives this object and can read these fields
     * back when it resumes.
     */
    var chatRef: Ref.ObjectRef<*>? = null
    var chat: MessageItem.Message2? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks this call as a resumption and leaves the lower bits, the saved state
        // number, unchanged.
        label = label or Int.MIN_VALUE
        return collector.collectLatest(this)
    }
}
