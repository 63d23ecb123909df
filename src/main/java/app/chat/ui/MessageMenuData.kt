package app.chat.ui

/**
 * What the menu of a chat message offers: the reactions to pick from, the ones the user has
 * already given, and the actions, in the order they are listed.
 */
data class MessageMenuData(
    val reactions: List<String> = emptyList(),
    val reactionsMine: List<String> = emptyList(),
    val items: List<Action> = emptyList(),
) {
    enum class Action {
        ANSWER,
        COPY,
        EDIT,
        DELETE,
        DELETE_ME,
        DELETE_MUTUAL,
    }
}
