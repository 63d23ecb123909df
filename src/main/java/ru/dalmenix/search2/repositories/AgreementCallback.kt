/*
 * Turns the result of a GetAgreementCommand request into view model updates, and both outcomes
 * first reset the repository's booleanState to false.
 */
package ru.dalmenix.search2.repositories

import agreement.ViewModelHolder
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetAgreementCommand

class AgreementCallback(private val repository: AgreementRepository, private val stateHolder: ViewModelHolder, private val command: GetAgreementCommand) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError?) {
        repository.booleanState.value = false
        // A null error posts null to agreementEvent.
        stateHolder.viewModel.agreementEvent.postValue(error?.getFirstErrorText())
    }

    override fun onSuccess() {
        repository.booleanState.value = false
        // A null licence becomes an empty string, so pendingAgreement and titleEvent never get
        // null.
        val agreement: String = command.licence ?: ""
        stateHolder.viewModel.run {
            pendingAgreement = agreement
            titleEvent.postValue(agreement)
        }
    }
}
