/*
 * A bound no-argument reference to ChatViewModel.removeFromIgnore. invoke casts the receiver, so
 * any receiver that is not a ChatViewModel makes it throw.
 */
package ru.dalmenix.search2.activities.chat

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ChatFragmentRemoveFromIgnoreRef(contract: Any?) : FunctionReferenceImpl(
    0, contract, ChatViewModel::class.java, "removeFromIgnore", "removeFromIgnore()V", 0
), Function0<Unit> {
    override fun invoke() {
        (this.receiver as ChatViewModel).removeFromIgnore()
    }
}
