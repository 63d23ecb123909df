package app.billing.cards

import app.cardform.FilterState
import app.clouds.cards.CloudsCardListState

/**
 * State of the card payment screen: which view shows (saved cards or the new-card form), the
 * form's fields, the saved cards, and the payment phase.
 */
data class FormState(
    val kind: FormKind? = null,
    val formData: FilterState = FilterState(),
    val cards: CloudsCardListState = CloudsCardListState(),
    val phase: Phase = Phase.Idle,
    val isNetworkConnectionAvailable: Boolean = true,
    val messageDialog: MessageDialog = MessageDialog(),
    val removed: Boolean = false,
    val isProcessing: Boolean = false,
) {
    /** A payment is under way in every phase but Idle. */
    val isBusy: Boolean
        get() = phase != Phase.Idle

    enum class FormKind { List, Form }

    enum class Phase {
        Idle,
        Submitting,
        Awaiting3DS,
        ConfirmingSubscription,
        PaymentFailed,
        Completed,
        Removed,
    }

    data class MessageDialog(
        val visible: Boolean = false,
        val text: String = "",
        val isError: Boolean = false,
    )
}
