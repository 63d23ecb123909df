/*
 * Holds the fields that chat messages share: ids, sender profile, ownership, error flag, reactions
 * and an optional message being replied to.
 */
package ru.dalmenix.search2.activities.chat.data

import org.joda.time.DateTime
import ru.dalmenix.search2.core_ui.components.chat.ChatBubbleState
import ru.dalmenix.search2.core_ui.data.ProfileVO

/**
 * Defaults let callers pass only id, idLocal, bubbleState, fromProfile and isOwner; createdAt then
 * becomes the moment of construction.
 */
data class ChatMessageCommonProperties(
    val id: Long,
    val idLocal: Long,
    val bubbleState: ChatBubbleState?,
    val fromProfile: ProfileVO,
    val isOwner: Boolean,
    val hasError: Boolean = false,
    val canRemoveMutual: Boolean = false,
    val createdAt: DateTime = DateTime(),
    val reactions: List<ReactionVO> = listOf(),
    val reactionsVariants: List<String> = listOf(),
    val respondTo: ChatItemVO.ChatMessage? = null,
)
