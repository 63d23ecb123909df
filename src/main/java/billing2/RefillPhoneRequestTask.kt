/*
 * A Runnable that sends one refill phone status request and raises loading first when showProgress
 * is set. It takes a snapshot of version, phone and analytics acceptance at send time. It passes
 * these, its own onComplete and the current showProgress value to RefillPhoneCallback.
 */
package billing2

import app.search.focus.DelayedActionLambda
import kotlin.jvm.internal.Ref
import ru.dalmenix.client.commands.refill.GetRefillPhoneCommand
import ru.dalmenix.search2.utils.RefillAnalytics

internal class RefillPhoneRequestTask(
    private val viewModel: RefillViewModel,
    private val showProgress: Ref.BooleanRef
) : Runnable {
    override fun run() {
        val onComplete = DelayedActionLambda(showProgress, viewModel, this, 1)
        if (showProgress.element) viewModel.loading.value = true
        // Taken now so that the reply can tell whether a newer refill started in the meantime.
        val version = viewModel.version
        val phone = viewModel.phone
        val accepted = RefillAnalytics.isAccepted(phone)
        val command = GetRefillPhoneCommand()
        viewModel.coreTaborClient.request(
            viewModel, command, RefillPhoneCallback(
                showProgress.element,
                viewModel,
                command,
                version,
                accepted,
                phone,
                onComplete
            )
        )
    }
}
