/*
 * Describes a chat item's menu: the reaction strings offered, those already selected, and the
 * actions shown.
 */
package ru.dalmenix.search2.activities.chat.data

data class ChatItemMenuVO(
    val reactions: List<String> = emptyList(),
    val selectedReactions: List<String> = emptyList(),
    val actions: List<ActionType> = emptyList(),
) {
    enum class ActionType {
        ANSWER,
        COPY,
        EDIT,
        DELETE,
        DELETE_ME,
        DELETE_MUTUAL,
    }
}
