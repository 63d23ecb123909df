package ru.dalmenix.search2.repositories

import agreement.AgreementViewModelHolder
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetAgreementCommand

private class AgreementCallback(private val agreementViewModel: AgreementViewModel, private val stateHolder: AgreementViewModelHolder, private val command: GetAgreementCommand) : CoreTaborClient.BaseCallback() {
    /**
     * Loading is cleared on both outcomes. A null error posts null as the event text.
     */
    override fun onFailure(error: TaborError?) {
        agreementViewModel.loading.value = false
        stateHolder.viewModel.agreementEvent.postValue(error?.getFirstErrorText())
    }

    override fun onSuccess() {
        agreementViewModel.loading.value = false
        // A null licence is stored and posted as an empty string.
        val agreement: String = command.licence ?: ""
        stateHolder.viewModel.run {
            pendingAgreement = agreement
            titleEvent.postValue(agreement)
        }
    }
}
