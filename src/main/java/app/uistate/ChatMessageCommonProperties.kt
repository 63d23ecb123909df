/*
 * Holds the fields that chat message items share: identity, sender, bubble state, error and
 * removal flags, time, reactions, and the message being replied to.
 */
package app.uistate

import app.chat.ui.BubbleState
import app.vo.ProfileVO
import org.joda.time.DateTime

data class ChatMessageCommonProperties(
    val id: Long,
    val idLocal: Long,
    val bubbleState: BubbleState?,
    val fromProfile: ProfileVO,
    val isOwner: Boolean,
    val hasError: Boolean,
    val canRemoveMutual: Boolean,
    val createdAt: DateTime,
    val reactions: List<ReactionVO>,
    val reactionsVariants: List<String>,
    val respondTo: MessageItem.BaseMessage?
) {
    /**
     * Builds a message from display essentials only: both ids are zero, there is no error, mutual
     * removal is off, there are no reactions or variants, and there is no reply target.
     */
    constructor(
        bubbleState: BubbleState?,
        fromProfile: ProfileVO,
        isOwner: Boolean,
        createdAt: DateTime,
    ) : this(
        id = 0,
        idLocal = 0,
        bubbleState = bubbleState,
        fromProfile = fromProfile,
        isOwner = isOwner,
        hasError = false,
        canRemoveMutual = false,
        createdAt = createdAt,
        reactions = emptyList(),
        reactionsVariants = emptyList(),
        respondTo = null
    )
}
