/*
 * Shows the subscription block and an auto-renew switch for the top subscription, driven by a view
 * model scoped to the parent fragment, so the parent and this child share one state. Tapping the
 * switch only asks the view model to toggle renewal. The switch's checked state and the block are
 * then redrawn from each state handed to the lambda below.
 */
package ru.dalmenix.search2.activities.top

import a4.i

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import ru.dalmenix.search.databinding.CloudsTopSubscribeRenewSettingsFragmentBinding

@StabilityInferred(parameters = 0)
class CloudsTopSubscribeRenewSettingsFragment : Fragment() {
    // Shared with the parent fragment
    private val viewModel by viewModels<CloudsTopSubscribeSettingsViewModel>(ownerProducer = { requireParentFragment() })
    private lateinit var binding: CloudsTopSubscribeRenewSettingsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = CloudsTopSubscribeRenewSettingsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.autoUpdateView.setOnCheckListener {
            viewModel.toggleProlong()
        }

        // This runs in the view lifecycle scope, so the work ends when the view is destroyed. Null
        // states are ignored, and a null autoProlong shows the switch unchecked.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            i.j(viewModel.getUiState()) {
                it?.let { state ->
                    binding.cloudsTopSubscribeBlock.setUiState(state)
                    binding.autoUpdateView.setChecked(state.autoProlong == true)
                }
            }
        }
    }
}
