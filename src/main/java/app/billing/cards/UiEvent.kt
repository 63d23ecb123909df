/*
 * One-off UI events: open help for a HelpType, hide the keyboard, or show a TaborError.
 */
package app.billing.cards

import app.cardform.HelpType
import ru.dalmenix.search2.client.api.TaborError

sealed interface UiEvent {
    data class OpenHelp(val type: HelpType) : UiEvent

    data object HideKeyboard : UiEvent

    data class ShowError(val error: TaborError) : UiEvent
}
