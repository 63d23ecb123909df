/*
 * Shows an enabled state, made and remaining impression counts, target gender, age group and geo
 * target text from VelsaVikByCityInformationViewModel. User clicks are passed to the view model.
 * Each LiveData is observed with the view lifecycle owner, so updates reach only the current view.
 * The binding comes from VelsaVikByCityInformationBindingLazy, so it can be used only from
 * onViewCreated until the view is destroyed. Both the prolong button and a finished signal replace
 * this fragment with the configuration fragment.
 */
package ru.dalmenix.search2.activities.velsavik.bycity.information

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentVelsaVikInformationBinding
import ru.dalmenix.search2.activities.velsavik.bycity.configuration.VelsaVikByCityConfigurationFragment
import ru.dalmenix.structures.enums.Gender

class VelsaVikByCityInformationFragment : Fragment() {
    /**
     * An id of 0 makes the delegate bind the root view; reading binding before the view exists
     * throws IllegalArgumentException.
     */
    private val bindingDelegate = VelsaVikByCityInformationBindingLazy(this, 0)
    private val binding: FragmentVelsaVikInformationBinding
        get() = bindingDelegate.value as FragmentVelsaVikInformationBinding
    private val mViewModel by viewModels<VelsaVikByCityInformationViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile_day_information, container, false)
    }

    override fun onPause() {
        super.onPause()
        mViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        mViewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.enabledToggleButton.setOnClickListener {
            mViewModel.onToggleEnabled()
        }

        binding.prolongButton.setOnClickListener {
            showConfiguration()
        }

        mViewModel.enabledLive.observe(viewLifecycleOwner) {
            // A null value counts as disabled.
            val enabled = it == true

            updateUiByEnabled(enabled)
        }

        mViewModel.finishedLive.observe(viewLifecycleOwner) {
            val finished = it

            // Only a true value navigates away; false leaves the screen unchanged.
            when {
                finished -> {
                    showConfiguration()
                }
            }
        }

        mViewModel.madeImpressionsLive.observe(viewLifecycleOwner) {
            // A null count is shown as 0.
            val text = it?.toString() ?: "0"
            binding.madeImpressionsText.setText(text)
        }

        mViewModel.remainingImpressionsLive.observe(viewLifecycleOwner) {
            val text = it?.toString() ?: "0"
            binding.remainingImpressionsText.setText(text)
        }

        mViewModel.impressionForGenderLive.observe(viewLifecycleOwner) {
            // Any value other than Male, including null, falls back to the female string.
            val resource = when (it) {
                Gender.Male -> R.string.fragment_profile_day_information_impression_for_male
                else -> R.string.fragment_profile_day_information_impression_for_female
            }

            binding.impressionForGenderText.setText(resource)
        }

        mViewModel.impressionForAgeLive.observe(viewLifecycleOwner) {
            val text = when {
                // The context check guards the resources read below, which needs an attached
                // fragment.
                it == null || context == null -> ""
                // Ordinal 0 shows nothing, and the array is shifted by one, so ordinal 2 reads
                // age_groups[1].
                it.ordinal == 0 -> ""
                else -> resources.getStringArray(R.array.age_groups)[it.ordinal - 1] ?: ""
            }

            binding.impressionForAgeText.setText(text)
        }

        mViewModel.fetchInProgressLive.observe(viewLifecycleOwner) {
            binding.progressView.setVisible(it == true)
        }

        mViewModel.geoTargetLive.observe(viewLifecycleOwner) {
            binding.geoTargetText.setText(it ?: "")
        }
    }

    /**
     * Keeps the status label, its colour and the toggle label in step with a single enabled flag.
     */
    private fun updateUiByEnabled(enabled: Boolean) {
        setInformationEnabledText(enabled)
        setInformationEnabledColor(enabled)
        setToggleButtonText(enabled)
        setToggleButtonColor(enabled)
    }

    private fun setToggleButtonColor(enabled: Boolean) {

    }

    private fun setToggleButtonText(enabled: Boolean) {
        // The button offers the opposite action, so an enabled state shows the disable label.
        val resource = if (enabled) {
            R.string.fragment_profile_day_information_disable_button
        } else {
            R.string.fragment_profile_day_information_enable_button
        }

        val text = getString(resource)
        binding.enabledToggleButton.text = text
    }

    private fun setInformationEnabledText(enabled: Boolean) {
        val resource = if (enabled) {
            R.string.fragment_profile_day_information_enabled_true
        } else {
            R.string.fragment_profile_day_information_enabled_false
        }

        binding.informationEnabledText.setText(resource)
    }

    private fun setInformationEnabledColor(enabled: Boolean) {
        val color = when {
            // requireContext throws if the fragment is detached; this runs from the enabled
            // observer while the view is alive.
            enabled -> ContextCompat.getColor(requireContext(), R.color.taborGreenTextColor)
            else -> ContextCompat.getColor(requireContext(), R.color.taborRedTextColor)
        }

        binding.informationEnabledText.setTextColor(color)
    }

    /**
     * Replaces the whole content of profile_day_by_city_fragment_frame with a new configuration
     * fragment, using a fade. It does nothing when no fragment manager is available.
     */
    private fun showConfiguration() {
        val fragmentManager = fragmentManager ?: return
        val transaction = fragmentManager.beginTransaction() ?: return
        transaction
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(
                R.id.profile_day_by_city_fragment_frame,
                VelsaVikByCityConfigurationFragment(),
                FRAGMENT_CONFIGURATION_TAG
            )
            .commit()
    }

    companion object {
        private const val FRAGMENT_CONFIGURATION_TAG = "FRAGMENT_CONFIGURATION_TAG"
    }
}
