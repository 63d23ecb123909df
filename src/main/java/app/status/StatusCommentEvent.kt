/*
 * One-shot UI events that the view model emits and the fragment handles. Cases without a payload
 * are objects, and the rest are data classes carrying what the handler needs.
 */
package app.status

import ru.dalmenix.search2.client.api.TaborError

sealed interface StatusCommentEvent {
    object NavigateBackEvent : StatusCommentEvent
    data class OpenProfile(val profileId: Long) : StatusCommentEvent
    data class CopyText(val text: String) : StatusCommentEvent
    data class ShowError(val error: TaborError) : StatusCommentEvent
    object ComplaintSentEvent : StatusCommentEvent
    object UnknownErrorEvent : StatusCommentEvent
}
