/*
 * Runs a profile-deletion screen as a chain of dialogs that hand results back through
 * fragment-result request keys, with the view model deciding which step comes next. A tap on the
 * delete button goes to the view model, whose approval event opens the approval dialog. That leads
 * to reason selection, then to the optional rate-app and Google Play dialogs for the FOUND reason,
 * and finally to the reason dialog that either uses rewards or deletes the profile. Listeners are
 * registered in onCreate and view-model observers in onViewCreated. The fields hold the binding
 * cache and the last reason dialog shown.
 */
package ru.dalmenix.search2.activities.settings

import android.content.res.Configuration
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentDeleteProfileBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.hearts.ScrollForBottomViewMaker
import ru.dalmenix.search2.activities.settings.dialog.DeleteApprovalDialog
import ru.dalmenix.search2.activities.settings.dialog.DeleteProfileDialog
import ru.dalmenix.search2.activities.settings.dialog.DeleteProfileRateAppDialog
import ru.dalmenix.search2.activities.settings.dialog.DeleteProfileRateAppGooglePlayDialog
import ru.dalmenix.search2.activities.settings.dialog.DeleteProfileTimeoutDialog
import ru.dalmenix.search2.activities.settings.dialog.SelectDeleteReasonDialog
import ru.dalmenix.search2.data.enums.DeleteProfileReason
import ru.dalmenix.search2.dialogs.InfoDialogFragment
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.showWithResult

class DeleteProfileFragment : Fragment(R.layout.fragment_delete_profile) {
    private val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val scrollForBottomViewMaker = ScrollForBottomViewMaker()
    private val viewModel by viewModels<DeleteProfileViewModel>()
    private var cachedBinding: FragmentDeleteProfileBinding? = null
    private var deleteProfileDialog: DeleteProfileDialog? = null

    // Binding is created lazily from the fragment's view and dropped when the view lifecycle is destroyed
    private val binding: FragmentDeleteProfileBinding
        get() {
            // The view check comes before the cache lookup, so reading the binding while no view
            // exists throws even if a stale binding is cached.
            val rootView = requireNotNull(view) { "viewBinding on null view" }
            cachedBinding?.let { return it }
            // One observer is added per freshly bound view; it removes itself and clears the cache
            // so the next view gets a new binding.
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    viewLifecycleOwner.lifecycle.removeObserver(this)
                    cachedBinding = null
                }
            })
            return FragmentDeleteProfileBinding.bind(rootView).also { cachedBinding = it }
        }

    private fun openDeleteApprovalDialog() {
        val dialog = DeleteApprovalDialog()
        if (isAdded) {
            dialog.showWithResult(parentFragmentManager, null, DELETE_APPROVAL_REQUEST_KEY)
        }
    }

    /**
     * forReason may return null; the field is overwritten either way, so a later reward result
     * only reaches the most recent reason dialog.
     */
    private fun openDeleteForReasonDialog(reasonId: Int, withAlternativeAction: Boolean) {
        val dialog = DeleteProfileDialog.forReason(reasonId, withAlternativeAction)
        deleteProfileDialog = dialog
        if (dialog != null && isAdded) {
            dialog.showWithResult(parentFragmentManager, null, DELETE_REASON_REQUEST_KEY)
        }
    }

    private fun openSelectReasonDialog() {
        val dialog = SelectDeleteReasonDialog()
        if (isAdded) {
            dialog.showWithResult(parentFragmentManager, null, SELECT_REASON_REQUEST_KEY)
        }
    }

    private fun setDescription() {
        val description = getString(R.string.delete_profile_will_be_instantly_removed)
        val url = getString(R.string.delete_profile_tabor_ru)
        val text = SpannableString("$description $url")
        val color = ContextCompat.getColor(requireContext(), R.color.tabor_base_link_color)
        // The colour span runs from the first index of the url to the end of the text. For
        // example, description "A" and url "B" give "A B", so the span covers index 2 to 3, only
        // "B".
        binding.tvDescription.text = SpannableString(text).apply { setSpan(ForegroundColorSpan(color), indexOf(url), text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Repeats the scroll setup from onViewCreated with the same arguments so the layout is
        // rebuilt for the new configuration.
        scrollForBottomViewMaker.make(binding.svRoot, binding.tvNotification, binding.tvBottomNotification, 120)
    }

    /**
     * The result listeners live on the fragment, not its view, so results from dialogs still
     * arrive after the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResultListener(DELETE_APPROVAL_REQUEST_KEY) { _, _ ->
            openSelectReasonDialog()
        }
        setFragmentResultListener(SELECT_REASON_REQUEST_KEY) { _, extras ->
            val selectedReasonId = SelectDeleteReasonDialog.unpackReasonId(extras)
            // Only the FOUND reason detours through the rate-app dialog; every other reason goes
            // straight to the view model.
            if (selectedReasonId == DeleteProfileReason.FOUND.id) {
                if (isAdded) {
                    val dialog = DeleteProfileRateAppDialog()
                    dialog.showWithResult(parentFragmentManager, null, RATE_APP_REQUEST_KEY)
                }
            } else {
                viewModel.openDeleteForReasonDialog(selectedReasonId)
            }
        }
        setFragmentResultListener(RATE_APP_REQUEST_KEY) { _, extras ->
            val rate = DeleteProfileRateAppDialog.unpackRate(extras)
            // Only a rate of exactly 5 that was not cancelled leads to the Google Play dialog. A
            // rate of 4 goes directly to the FOUND reason dialog.
            if (rate == 5 && !DeleteProfileRateAppDialog.unpackIsCancelled(extras)) {
                if (isAdded) {
                    val dialog = DeleteProfileRateAppGooglePlayDialog()
                    dialog.showWithResult(parentFragmentManager, null, RATE_APP_GOOGLE_PLAY_REQUEST_KEY)
                }
            } else {
                viewModel.openDeleteForReasonDialog(DeleteProfileReason.FOUND.id)
            }
        }
        // The Play dialog's result payload is ignored; whatever it returns, the flow continues to
        // the FOUND reason dialog.
        setFragmentResultListener(RATE_APP_GOOGLE_PLAY_REQUEST_KEY) { _, _ ->
            viewModel.openDeleteForReasonDialog(DeleteProfileReason.FOUND.id)
        }
        setFragmentResultListener(DELETE_REASON_REQUEST_KEY) { _, extras ->
            val isRewardChosen = DeleteProfileDialog.unpackIsAlternativeActionSelected(extras)
            val reasonId = DeleteProfileDialog.unpackReasonId(extras)
            // When the alternative action is chosen, feedback is never read and the profile is not
            // deleted here.
            if (isRewardChosen) {
                viewModel.useRemoveRewards(reasonId)
            } else {
                val feedback = DeleteProfileDialog.unpackFeedback(extras)
                viewModel.deleteProfile(reasonId, feedback)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every exit event restarts the app through the transition manager.
        viewModel.exitEvent.observe(viewLifecycleOwner) {
            transition.restart(requireContext())
        }
        // The pair carries the reason id first and the withAlternativeAction flag second; null
        // values are skipped.
        viewModel.openRemoveDialogForReasonEvent.observe(viewLifecycleOwner) {
            if (it != null) openDeleteForReasonDialog(it.first, it.second)
        }
        viewModel.openDeleteApprovalEvent.observe(viewLifecycleOwner) {
            openDeleteApprovalDialog()
        }

        // Deleted state: the button switches to cancel and the plain description is swapped for
        // the deleted notice.
        viewModel.showDeletedEvent.observe(viewLifecycleOwner) {
            binding.bwDeleteProfile.text = getString(R.string.delete_profile_cancel)
            binding.tvDescription.isVisible = false
            binding.tvDescriptionIsDeleted.isVisible = true
        }
        viewModel.showRestoredEvent.observe(viewLifecycleOwner) {
            binding.bwDeleteProfile.text = getString(R.string.delete_profile_delete)
            // The coloured description is rebuilt on every restore before it is shown again.
            setDescription()
            binding.tvDescription.isVisible = true
            binding.tvDescriptionIsDeleted.isVisible = false
        }

        viewModel.showRestoredDialogEvent.observe(viewLifecycleOwner) {
            InfoDialogFragment.newInstance(InfoDialogFragment.Type.PROFILE_RESTORED).show(parentFragmentManager, null)
        }

        // A null timeout shows nothing; the dialog also needs the fragment to be attached.
        viewModel.showCannotRestoredDialogEvent.observe(viewLifecycleOwner) {
            it?.let { timeout ->
                if (isAdded) {
                    DeleteProfileTimeoutDialog.show(parentFragmentManager, timeout)
                }
            }
        }

        // A reward result is forwarded only when a type is present and the remembered reason
        // dialog is still added.
        viewModel.rewardUsedEvent.observe(viewLifecycleOwner) { type ->
            type?.let { deleteProfileDialog?.takeIf { it.isAdded }?.onAlternativeSuccess(type) }
        }
        binding.bwDeleteProfile.setOnClickListener {
            viewModel.onDeleteClick()
        }

        scrollForBottomViewMaker.make(binding.svRoot, binding.tvNotification, binding.tvBottomNotification, 120)
    }

    /**
     * Each key pairs one showWithResult call with its listener in onCreate, so the two must stay
     * identical.
     */
    companion object {
        private const val DELETE_APPROVAL_REQUEST_KEY = "DELETE_APPROVAL_REQUEST_KEY"
        private const val SELECT_REASON_REQUEST_KEY = "SELECT_REASON_REQUEST_KEY"
        private const val DELETE_REASON_REQUEST_KEY = "DELETE_REASON_REQUEST_KEY"
        private const val RATE_APP_REQUEST_KEY = "RATE_APP_REQUEST_KEY"
        private const val RATE_APP_GOOGLE_PLAY_REQUEST_KEY = "RATE_APP_GOOGLE_PLAY_REQUEST_KEY"
    }
}
