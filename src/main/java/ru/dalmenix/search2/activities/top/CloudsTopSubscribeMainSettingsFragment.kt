/*
 * Drives the subscription settings screen: onCreateView inflates the view binding, and
 * onViewCreated wires three buttons and a toggle either to the view model or to the transition
 * manager. It then renders the view model's uiState through four collectors. Each collector maps
 * the state to one slice and drops repeats, so a view is only touched when its slice changes. A
 * Compose view reads the same state to draw the avatar. The binding must be assigned in
 * onCreateView before onViewCreated uses it.
 */
package ru.dalmenix.search2.activities.top

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.CloudsTopSubscribeMainSettingsFragmentBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.core_ui.components.profiles.ProfileItemSheet
import ru.dalmenix.search2.core_ui.components.profiles.layouts.ProfileItemLayoutPromo
import ru.dalmenix.search2.core_ui.data.ProfileVO
import ru.dalmenix.search2.core_ui.theme.MainTheme
import ru.dalmenix.structures.enums.OnlineStatus
import ru.dalmenix.search2.isTrue
import ru.dalmenix.search.services.TransitionManager

class CloudsTopSubscribeMainSettingsFragment : Fragment() {
    // The view model is shared with the parent fragment
    val viewModel by viewModels<CloudsTopSubscribeSettingsViewModel>(ownerProducer = { requireParentFragment() })
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * Assigned in onCreateView; reading it earlier throws an uninitialized-property exception.
     */
    lateinit var binding: CloudsTopSubscribeMainSettingsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = CloudsTopSubscribeMainSettingsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.infoButton.buttonTextView.setText(R.string.clouds_top_subscribe_settings_info_button)
        binding.agreementsButton.buttonTextView.setText(R.string.clouds_top_subscribe_settings_agreements_button)
        binding.renewButton.buttonTextView.setText(R.string.clouds_top_subscribe_settings_renew_button)

        binding.agreementsButton.root.setOnClickListener {
            transitionManager.openAgreement(requireActivity())
        }
        binding.infoButton.root.setOnClickListener {
            viewModel.openInfo()
        }
        binding.renewButton.root.setOnClickListener {
            viewModel.openProlong()
        }
        binding.renewEnableButton.setOnClickListener {
            viewModel.toggleProlong()
        }
        // Collectors run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed. This one compares rate and city as a pair, so the text is rewritten only when
        // either one changes; a null city is formatted as an empty string.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.uiState
                .map { Pair(it.rate, it.profileData?.profileInfo?.city) }
                .distinctUntilChanged()
                .collect {
                    binding.rateTextView.setText(
                        getString(
                            R.string.clouds_top_subscribe_settings_info_rate_text,
                            it.first,
                            it.second ?: ""
                        )
                    )
                }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.uiState
                .map { it.autoProlong.isTrue() }
                .distinctUntilChanged()
                .collect {
                    // Selection shows whether auto-prolong is on, as reported by isTrue on the
                    // state's autoProlong value.
                    binding.renewEnableButton.isSelected = it
                }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.uiState
                .map { it.isLoading }
                .distinctUntilChanged()
                .collect {
                    // While isLoading is true the toggle is disabled, so toggleProlong cannot be
                    // called by a tap in that time.
                    binding.renewEnableButton.isEnabled = !it
                }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.uiState
                .distinctUntilChangedBy { it }
                .collect {
                    binding.subscribeBlock.setUiState(it)
                    // When nextUp is null the text is left as it was and only hidden below. For
                    // example, a state with a date sets the formatted text and makes the view
                    // visible, while a following state without a date just sets it to GONE.
                    it.nextUp?.toString(getString(R.string.base_date_format))?.let { date ->
                        binding.rateUpTextView.text =
                            getString(R.string.clouds_top_subscribe_settings_info_next_up_text, date)
                    }
                    binding.rateUpTextView.visibility =
                        if (it.nextUp == null) View.GONE else View.VISIBLE
                }
        }

        binding.userAvatarView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which ties it
            // to the fragment's view rather than to the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MainTheme() {
                    val state = viewModel.uiState.collectAsState()
                    // Keyed on profileData, so the ProfileVO is rebuilt only when profileData
                    // changes. The copy always forces it to be promoted, non-VIP and offline.
                    val profileVO = remember(state.value.profileData) {
                        state.value.profileData?.let {
                            ProfileVO()
                                .makeByProfileData(it)
                                .copy(
                                    isVip = false,
                                    isPromoted = true,
                                    onlineStatus = OnlineStatus.Offline
                                )
                        }
                    }
                    // When profileData is null, profileVO is null and nothing is drawn.
                    profileVO?.let { profile ->
                        ProfileItemSheet(profile) {
                            ProfileItemLayoutPromo(profile)
                        }
                    }
                }
            }
        }
    }
}
