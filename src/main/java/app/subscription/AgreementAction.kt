package app.subscription

/**
 * Public, so other modules can receive it.
 */
sealed interface AgreementAction {

    data object OpenAgreement : AgreementAction

    data object Finish : AgreementAction

}
