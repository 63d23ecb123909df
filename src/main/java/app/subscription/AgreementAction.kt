package app.subscription

/**
 * Public, unlike the internal event types here, so other modules can receive it.
 */
sealed interface AgreementAction {

    data object OpenAgreement : AgreementAction

    data object Finish : AgreementAction

}
