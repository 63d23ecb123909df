/*
 * Renders the cloud VIP subscription settings screen: a text toolbar, the subscription period,
 * expiry date and auto-renewal status, and a toggle whose clicks go to
 * SubscribeToggleClickListener. After the view is created, it collects the view model's state
 * while the view is started and redraws every field on each distinct state. Action and error are
 * one-shot fields: they are cleared in the view model before their dialog or error text is shown,
 * so a later emission does not show them again.
 */
package app.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.application.ApplicationFragment
import app.application.ToolBarConfig
import databinding.ServiceVipCloudsSettingsBinding
import ru.dalmenix.search2.dialogs.QuestionDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.update
import mint.dating.R
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.format.DateTimeFormat
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.data.exceptions.ErrorChangeSubscriptionStateException
import account.TransitionManager
import app.links.ServiceDelegate
import app.links.formatPeriod

internal class ServiceVipCloudsSettingsFragment : ApplicationFragment() {

    /**
     * Used only in the error branch at the end of bindStateData.
     */
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)

    override fun createToolBarConfig(inflater: LayoutInflater): ToolBarConfig? {
        // The view is inflated without a parent and passed to the toolbar as its content.
        val view = inflater.inflate(R.layout.toolbar2_text, null) as TextView
        view.text = getString(R.string.vip_settings_clouds_subscription_title)
        return ToolBarConfig(content = view)
    }

    /**
     * Set in onCreateView, so reading it earlier throws.
     */
    private lateinit var binding: ServiceVipCloudsSettingsBinding

    /**
     * viewModels() scopes the model to this fragment rather than to the activity.
     */
    internal val viewModel: CloudsVipSubscribeSettingsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ServiceVipCloudsSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.autoUpdateView.setOnClickListener(SubscribeToggleClickListener(this))
        // The scope belongs to the view lifecycle, so collection stops when the view is destroyed
        // and suspends while it is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Equal consecutive states are dropped. A null period becomes Period.ZERO, which
            // renders an empty period text.
            viewModel.state.distinctUntilChangedBy { it }.collectLatest { state ->
                binding.bindStateData(
                    isLoading = state.isLoading,
                    period = state.period ?: Period.ZERO,
                    activeTo = state.nextDate,
                    autoUpdate = state.isActive,
                    action = state.action,
                    error = state.error
                )
            }
        }
    }

    private fun ServiceVipCloudsSettingsBinding.bindStateData(
        isLoading: Boolean,
        period: Period,
        activeTo: DateTime?,
        autoUpdate: Boolean?,
        action: CloudsVipSubscribeSettingsViewModel.SettingsAction?,
        error: Exception?,
    ) {
        // While loading, the overlay is shown and the toggle is disabled, so no second change can
        // start.
        progressOverlay.visibility = if (isLoading) View.VISIBLE else View.GONE
        progressWidget.setVisible(isLoading)
        autoUpdateView.isEnabled = !isLoading

        vipStateSettings.vipSubscriptionPeriodTextView.text =
            if (period != Period.ZERO) {
                getString(R.string.vip_settings_subscription_period, period.formatPeriod(requireContext()))
            } else ""

        // A null autoUpdate blanks the expiry date and auto-update status and hides the toggle
        // below; a missing date blanks the date alone. The date shows the day without a leading zero, an abbreviated month and 24-hour
        // time.
        vipStateSettings.vipActiveToTextView.text =
            if (autoUpdate != null && activeTo != null) getString(R.string.vip_settings_to, activeTo.toString(DateTimeFormat.forPattern("d MMM yyyy HH:mm")))
            else ""

        vipStateSettings.vipAutoUpdateStateTextView.text =
            if (autoUpdate != null) {
                if (autoUpdate) {
                    getString(R.string.vip_settings_autoupdate_enabled)
                } else {
                    getString(R.string.vip_settings_autoupdate_disabled)
                }
            } else ""

        // Both views are forced visible on every render, so emptiness shows as blank text rather
        // than a hidden view.
        vipStateSettings.vipSubscriptionPeriodTextView.visibility = View.VISIBLE
        vipStateSettings.vipAutoUpdateStateTextView.visibility = View.VISIBLE

        autoUpdateView.visibility = if (autoUpdate != null) View.VISIBLE else View.GONE
        // A null state leaves the toggle unchecked as well as hidden.
        autoUpdateView.isChecked = autoUpdate == true

        when (action) {
            CloudsVipSubscribeSettingsViewModel.SettingsAction.OnActivate -> {
                // The action is cleared before the dialog opens, so the next state emission cannot
                // open it again.
                viewModel.clearAction()
                // Agreeing restores the renewal: warningAgree restores while it is off.
                QuestionDialogFragment.createDialog(
                    requireContext(),
                    null,
                    getString(R.string.service_vip_settings_restore_service_dialog_title),
                    null,
                    getString(R.string.service_vip_settings_restore_service_dialog_message),
                    viewModel::warningAgree
                ).show()
            }

            CloudsVipSubscribeSettingsViewModel.SettingsAction.OnDeactivate -> {
                viewModel.clearAction()
                // Both actions pass the same warningAgree callback and differ only in their title
                // and message.
                QuestionDialogFragment.createDialog(
                    requireContext(),
                    null,
                    getString(R.string.service_settings_cancel_service_dialog_title),
                    null,
                    getString(R.string.service_vip_settings_cancel_service_dialog_message),
                    viewModel::warningAgree
                ).show()
            }

            else -> Unit
        }

        if (error != null) {
            // Clearing the error changes the state, and that emission has a null error, so the
            // message is shown once.
            viewModel.state.update { it.copy(error = null) }
            // Subscription-state failures get a fixed localized message. Any other exception is
            // wrapped as it is.
            if (error is ErrorChangeSubscriptionStateException) {
                transitionManager.showFragmentErrorText(this@ServiceVipCloudsSettingsFragment, TaborError.makeErrorWithString(getString(R.string.clouds_change_subscribtion_state_error)))
            } else {
                transitionManager.showFragmentErrorText(this@ServiceVipCloudsSettingsFragment, TaborError.wrap(error))
            }
        }
    }
}
