/*
 * Passes each ChatActionEvent from a flow to ChatFragment.onActionEvent. Equality and hashing both
 * go through an adapted reference to that method built around the same fragment, so two collectors
 * wrapping one fragment compare equal.
 */
package ru.dalmenix.search2.activities.chat

import kotlinx.coroutines.flow.FlowCollector
import kotlin.Function
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter

import ru.dalmenix.search2.activities.chat.data.ChatActionEvent

internal class ChatFragmentActionEventCollector(
    private val fragment: ChatFragment
) : FlowCollector<ChatActionEvent>, FunctionAdapter {
    override suspend fun emit(value: ChatActionEvent) = fragment.onActionEvent(value)

    // Equality and hash follow the adapted ChatFragment::onActionEvent reference
    override fun getFunctionDelegate(): Function<*> = AdaptedFunctionReference(
        2, fragment, ChatFragment::class.java, "onActionEvent",
        "onActionEvent(Lru/dalmenix/search2/activities/chat/data/ChatActionEvent;)V", 4
    )

    override fun equals(other: Any?): Boolean {
        // Both type checks must pass; a FlowCollector that is not also a FunctionAdapter is never
        // equal, even if it forwards to the same fragment.
        if (other !is FlowCollector<*>) return false
        if (other !is FunctionAdapter) return false
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
