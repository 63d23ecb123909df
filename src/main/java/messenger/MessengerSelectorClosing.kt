package messenger

import ru.dalmenix.search2.data.enums.RegMethod

/**
 * End of one showing of the messenger selector: the method the user chose, or null when the sheet
 * was closed without a choice, and how it was closed.
 */
data class MessengerSelectorClosing(
    val regMethod: RegMethod?,
    val closeMethod: MessengerSelectorCloseMethod,
)
