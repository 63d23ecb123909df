/*
 * Allows a permission for the current profile, with the progress indicator shown while the
 * repository call runs.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.client.api.TaborError

class AllowPermissionAction(
    private val viewModel: ChatViewModel,
    ) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.progressVisible.value = true
        try {
            viewModel.permissionRepository.allowPermission(viewModel.profileId)
        } catch (e: Exception) {
            e.printStackTrace()
            // Every exception is wrapped as a TaborError and shown, so progress is hidden after
            // both success and failure.
            viewModel.showError(TaborError.wrap(e))
        }
        viewModel.progressVisible.value = false
    }
}
