/*
 * Hosts the delete-profile screen. onCreate registers result listeners for the dialogs by request
 * key. onViewCreated attaches one observer per view model event and wires the delete button. The
 * binding is made by reflection on first access and cleared when the view lifecycle ends, so it is
 * valid only while the view exists. Scroll padding is adjusted when the view is created and again
 * on each configuration change.
 */
package app.settings

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.ui3.ScrollPaddingHelper
import app.binding.DeleteProfileBinding
import account.TransitionManager
import app.links.ServiceDelegate
import mint.dating.R
import connectivity.listenConnectivityWithViewLifecycle
import ru.dalmenix.search2.activities.settings.dialog.DeleteProfileDialog

class DeleteProfileFragment : Fragment() {

    var deleteProfileDialog: DeleteProfileDialog? = null
    val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val transitionDelegate = ScrollPaddingHelper()
    val viewModel: RemoveProfileRewardsViewModel by viewModels()
    /**
     * Reading binding while there is no view throws IllegalArgumentException.
     */
    val binding: DeleteProfileBinding by ViewBindingHolder()

    /** Binds the view lazily and drops the binding when the view is destroyed. */
    inner class ViewBindingHolder : Lazy<DeleteProfileBinding> {
        // Cached for each view. LifecycleUnbinder sets it back to null when the view is destroyed,
        // so a re-created view gets a new binding.
        var binding: DeleteProfileBinding? = null

        override val value: DeleteProfileBinding
            get() {
                if (view == null) throw IllegalArgumentException("viewBinding on null view")
                if (binding == null) {
                    // The observer is added only when a new binding is made. It is tied to the
                    // view lifecycle, which can end while the fragment lives on, for example on
                    // the back stack.
                    viewLifecycleOwner.lifecycle.addObserver(LifecycleUnbinder(this@DeleteProfileFragment, this))
                    // The binding's static bind method is looked up by its name.
                    val bound = DeleteProfileBinding::class.java.getMethod("bind", View::class.java).invoke(null, view)
                        ?: throw NullPointerException("null cannot be cast to non-null type ru.dalmenix.search.databinding.FragmentDeleteProfileBinding")
                    binding = bound as DeleteProfileBinding
                }
                return binding!!
            }

        override fun isInitialized(): Boolean = binding != null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        transitionDelegate.adjustPaddingToContent(
            binding.svRoot,
            binding.tvNotification,
            binding.tvBottomNotification,
            120
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These are registered in onCreate rather than with the view, so the listeners survive
        // view re-creation. Each key keeps one listener.
        setFragmentResultListener("DELETE_APPROVAL_REQUEST_KEY", DeleteApprovalResultListener(this))
        setFragmentResultListener("SELECT_REASON_REQUEST_KEY", SelectReasonResultListener(this))
        setFragmentResultListener("RATE_APP_REQUEST_KEY", RateAppResultListener(this))
        setFragmentResultListener("RATE_APP_GOOGLE_PLAY_REQUEST_KEY", RateAppGooglePlayResultListener(this))
        setFragmentResultListener("DELETE_REASON_REQUEST_KEY", DeleteReasonResultListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.fragment_delete_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observers use viewLifecycleOwner, so they detach with the view and a re-created view
        // does not get duplicates.
        viewModel.loadingEvent.observe(viewLifecycleOwner, LoadingObserver(this))
        viewModel.errorEvent.observe(viewLifecycleOwner, ErrorObserver(this))
        viewModel.rewardsEvent.observe(viewLifecycleOwner, RewardsObserver(this))
        viewModel.pricesEvent.observe(viewLifecycleOwner, PricesObserver(this))
        // Index 0 selects the delete-profile branch of ChangeObserver.
        viewModel.instantRemovalEvent.observe(viewLifecycleOwner, ChangeObserver(this, 0))
        viewModel.messageEvent.observe(viewLifecycleOwner, RestoredMessageObserver(this))
        viewModel.deletedEvent.observe(viewLifecycleOwner, ProfileDeletedObserver(this))
        viewModel.closeEvent.observe(viewLifecycleOwner, CloseObserver(this))
        // Deletion is possible now: the approval comes first, then the reasons, then the reason's
        // own dialog.
        viewModel.approvalEvent.observe(viewLifecycleOwner, DeleteApprovalObserver(this))
        viewModel.reasonEvent.observe(viewLifecycleOwner, DeleteReasonObserver(this))
        binding.bwDeleteProfile.setOnClickListener(DeleteButtonClickListener(this))
        // Uses the same views and the value 120 as onConfigurationChanged.
        transitionDelegate.adjustPaddingToContent(
            binding.svRoot,
            binding.tvNotification,
            binding.tvBottomNotification,
            120
        )
        // Without a connection the delete button takes no taps.
        listenConnectivityWithViewLifecycle(viewModel) { connected -> binding.bwDeleteProfile.isEnabled = connected }
    }
}
