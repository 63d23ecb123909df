/*
 * Turns a client callback into a resumed continuation, so the suspended caller gets null on
 * success and the error on failure; every outcome first passes false to the progress data.
 */
package app.restorepassword

import kotlin.coroutines.resume
import ru.dalmenix.search2.activities.restorepassword.RestorePasswordViewModel
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

internal class RestorePasswordCallback2(
    private val viewModel: RestorePasswordViewModel,
    private val continuation: zp.k_2<TaborError?>
) : CoreTaborClient.BaseCallback() {
    override fun onCancel() {
        viewModel.progressData.l(false)
        continuation.c(null)
    }

    override fun onFailure(error: TaborError) {
        viewModel.progressData.l(false)
        continuation.resume(error)
    }

    override fun onSuccess() {
        viewModel.progressData.l(false)
        continuation.resume(null)
    }
}
