/*
 * Loads the service state into the view model. It marks initial loading, fetches the write-me
 * state and applies it as one ChangeServiceState change. It then shows the information dialog only
 * the first time, using a flag kept in shared data. On a TaborErrorException, loading is cleared
 * and a ShowError effect is sent.
 */
package writeme

import ru.dalmenix.search2.activities.services.write_me.models.InformationData
import ru.dalmenix.search2.TaborErrorException
import writememodel.ServiceWriteMeState

class RequestWriteMeStateCoroutine(
    private val viewModel: ServiceWriteMeViewModel,
) {
    suspend fun requestWriteMeState() {
        // This method sets loading back to false only in the error path.
        viewModel.makeChange(ServiceWriteMeState.ServiceWriteMeChange.ChangeInitialLoading(loading = true))
        try {
            val data = viewModel.servicesRepository3.getWriteMeState()
            viewModel.makeChange(
                ServiceWriteMeState.ServiceWriteMeChange.ChangeServiceState(
                    country = data.country,
                    ageGroup = data.ageGroup,
                    messagesRemain = data.messagesRemain,
                    messagesTotal = data.messagesTotal,
                    createdAt = data.createdAt,
                ),
            )

            // The information dialog is forced only once
            val sharedDataRepository = viewModel.servicesRepository3.sharedData
            // With no stored data, a new InformationData is used.
            val infoData = sharedDataRepository.loadData(
                InformationData::class.java,
            ) ?: InformationData()
            // The flag is saved as false before the dialog is shown, so later loads skip the
            // dialog.
            if (infoData.needShowForcedInfo) {
                infoData.needShowForcedInfo = false
                sharedDataRepository.saveData(InformationData::class.java, infoData)
                viewModel.makeChange(ServiceWriteMeState.ServiceWriteMeChange.ChangeInfoDialogVisible(visible = true))
            }
        } catch (e: TaborErrorException) {
            viewModel.makeChange(ServiceWriteMeState.ServiceWriteMeChange.ChangeInitialLoading(loading = false))
            viewModel.sendEvent(ServiceWriteMeState.ServiceWriteMeEffect.ShowError(e.error))
        }
    }
}
