/*
 * Hosts a Compose quick-pay dialog inside a view-based VIP benefits screen. CloudsCardPaymentState
 * supplies tariff data and a visibility flag. The dialog appears only when quickPayArgs exists and
 * the flag is true. Dismissing the dialog or resuming the fragment resets the flag.
 */
package app.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.application.ApplicationFragment
import mint.dating.R
import ru.dalmenix.search.databinding.FragmentVipCloudsSubscribeBinding

open internal class VipBenefitsFragment : ApplicationFragment() {


    /**
     * Each read pops or finishes, then reports the back press as unhandled.
     */
    override val isBackHandled: Boolean
        get() {
            popOrFinish()
            return false
        }

    private lateinit var binding: FragmentVipCloudsSubscribeBinding

    private val viewModel: CloudsCardPaymentState by lazy { CloudsCardPaymentState(this) }

    private val onDismiss: () -> Unit = { viewModel.visibleState().value = false }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVipCloudsSubscribeBinding.inflate(inflater, container, false)
        binding.errorLayout.setIllImageRes(R.drawable.ic_gpay)

        viewModel.attach(this, false)

        binding.content.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.content.setContent(lambda@{
            val tariffsState = viewModel.tariffsState()
            // Without quickPayArgs, nothing is composed.
            if (tariffsState.quickPayArgs == null) return@lambda
            if (viewModel.visibleState().value) {
                ClickTextView.QuickPayDialog(tariffsState.quickPayArgs, onDismiss, viewModel::createOrder)
            }
        })

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Returning to the fragment hides any dialog left open.
        viewModel.visibleState().value = false
    }

    companion object {
        const val initialValue: Int = 0
    }
}
