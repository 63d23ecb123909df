/*
 * Shows a switch, a progress view and a content group for the sympathy unlimited settings, and
 * keeps them in step with the view model's event fields. onCreateView only inflates the layout.
 * onViewCreated registers the observers first, then the switch listener, and then either replays
 * the kept state to a recreated view or, on the first view, requests the settings. Toggling the
 * switch stores the value in refreshEvent and sends a put command. The request callbacks receive
 * the view model through small wrapper classes.
 */
package sympathy.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import app.links.ServiceDelegate

import mint.dating.R

import ru.dalmenix.search.databinding.FragmentSympathySettingsBinding
import ru.dalmenix.search2.client.commands.GetSympathyUnlimSettingsCommand
import ru.dalmenix.search2.client.commands.services.PutSympathyUnlimSettingsCommand
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.repositories.ActivationCallback
import ru.dalmenix.search2.repositories.SympathyUnlimSettingsCallback
import account.TransitionManager

class SympathySettingsFragment : Fragment() {
    /**
     * Scoped to the fragment, so the view model and its isLoaded flag outlive view recreation.
     */
    private val viewModel by viewModels<SympathySettingsViewModel>()
    private val mTransition by ServiceDelegate(TransitionManager::class.java)

    /**
     * Usable only while the view exists, because the delegate throws when the fragment's view is
     * null.
     */
    private val binding: FragmentSympathySettingsBinding by ViewBindingDelegate(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_sympathy_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so each new view registers its own set of observers and they
        // go away with that view.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            mTransition.showErrorToast(it, this)
        }
        viewModel.voidEvents.observe(viewLifecycleOwner) {
            binding.groupContent.isVisible = true
        }
        viewModel.refreshEvent.observe(viewLifecycleOwner) {
            binding.switcherView.checked = it
        }
        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding.popProgressView.isVisible = it
        }
        // Toggles write back into refreshEvent, so the kept state survives view recreation and is
        // replayed later, and go to the server while the progress shows.
        binding.switcherView.setOnCheckListener {
            viewModel.refreshEvent.value = it
            viewModel.loadingState.value = true
            viewModel.client.request(viewModel.mServicesRepo, PutSympathyUnlimSettingsCommand(it), ActivationCallback(SympathyViewModelHolder(viewModel)))
        }

        // Settings were already loaded: replay the current state to the new view
        if (viewModel.isLoaded) {
            viewModel.refreshEvent.value = viewModel.refreshEvent.value
            // Setting voidEvents also dispatches to the observer above, which shows the content.
            viewModel.voidEvents.value = null
            return
        }
        // Set before the gender check, so a non-female profile also takes the replay branch on
        // later views.
        viewModel.isLoaded = true
        // If the profile has not arrived yet, gender is null, so it does not equal Female and no
        // request is sent.
        val gender = viewModel.profileSource.value?.profileInfo?.gender
        if (gender != Gender.Female) {
            return
        }
        viewModel.loadingState.value = true
        val servicesRepo = viewModel.mServicesRepo
        val command = GetSympathyUnlimSettingsCommand()
        viewModel.client.request(
            servicesRepo,
            command,
            SympathyUnlimSettingsCallback(SympathyViewModelRef(viewModel), command),
        )
    }
}
