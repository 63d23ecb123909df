package app.settings.colortheme

import app.billing.cards.FormState
import ru.dalmenix.search2.data.FriendData
import ru.dalmenix.search2.data.FriendListSnapshot

internal val onActionIgnored: (UiAction) -> Unit = {}

/**
 * Null stays null, 0 stays 0 rather than becoming -1, and 3 gives 2.
 */
internal val decrementOrNull: (Int?) -> Int? = { value -> value?.let { (it - 1).coerceAtLeast(0) } }

internal fun FormState.idleState() = copy(phase = FormState.Phase.Idle)

/**
 * Publishes a friends list as it stands, with no total count (the count is read again with the
 * next page).
 */
class IdleStateReducer : (List<FriendData>) -> FriendListSnapshot {
    override fun invoke(items: List<FriendData>): FriendListSnapshot = FriendListSnapshot(items, null)
}
