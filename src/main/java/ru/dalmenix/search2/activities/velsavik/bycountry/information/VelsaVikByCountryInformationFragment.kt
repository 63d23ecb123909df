/*
 * Shows the status of a by-country campaign (enabled state, impression counts, target gender, age
 * group and country) by observing LiveData on a view model and writing each value into a lazily
 * created view binding. Tapping the toggle asks the view model to switch enabled state. Tapping
 * prolong, or the view model reporting it has finished, replaces this fragment with the
 * configuration fragment. onResume and onPause are passed on to the view model, which outlives the
 * view, while the binding is rebuilt for each new view.
 */
package ru.dalmenix.search2.activities.velsavik.bycountry.information

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentVelsaVikInformationBinding
import ru.dalmenix.search2.activities.velsavik.bycountry.configuration.VelsaVikByCountryConfigurationFragment
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.widgets.CountryDictionary

class VelsaVikByCountryInformationFragment : Fragment(R.layout.fragment_profile_day_information) {
    /**
     * viewModels scopes the instance to this fragment, so it survives view recreation and
     * re-delivers current values to observers added for the new view.
     */
    private val mViewModel by viewModels<VelsaVikByCountryInformationViewModel>()

    // Binding is cached until the view lifecycle is destroyed
    private val binding: FragmentVelsaVikInformationBinding by object : Lazy<FragmentVelsaVikInformationBinding> {
        // Holds the binding for the current view only: it is null before first access and again
        // after the view lifecycle is destroyed.
        private var cached: FragmentVelsaVikInformationBinding? = null

        override val value: FragmentVelsaVikInformationBinding
            get() {
                // Any access before the view exists or after it is gone fails here with
                // IllegalStateException instead of binding a stale view.
                val rootView = requireNotNull(view) { "viewBinding on null view" }
                if (cached == null) {
                    // The observer is added only when a new binding is made, so there is one per
                    // view lifecycle. Clearing the cache on destroy makes the next view get a
                    // fresh binding rather than one holding the old views.
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            viewLifecycleOwner.lifecycle.removeObserver(this)
                            cached = null
                        }
                    })
                    cached = FragmentVelsaVikInformationBinding.bind(rootView)
                }
                return cached!!
            }

        override fun isInitialized(): Boolean = cached != null
    }

    override fun onPause() {
        super.onPause()
        mViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        mViewModel.onResume()
    }

    /**
     * Listeners and observers are set here because the binding needs the view, and observers tied
     * to viewLifecycleOwner are removed along with the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupViewModel()
    }

    private fun setupListeners() {
        binding.enabledToggleButton.setOnClickListener {
            mViewModel.onToggleEnabled()
        }
        binding.prolongButton.setOnClickListener {
            showConfiguration()
        }
    }

    private fun setToggleButtonText(enabled: Boolean) {
        binding.enabledToggleButton.text = getString(
            if (enabled) R.string.fragment_profile_day_information_disable_button
            else R.string.fragment_profile_day_information_enable_button
        )
    }

    private fun setInformationEnabledText(enabled: Boolean) {
        binding.informationEnabledText.setText(
            if (enabled) R.string.fragment_profile_day_information_enabled_true
            else R.string.fragment_profile_day_information_enabled_false
        )
    }

    private fun setToggleButtonColor(enabled: Boolean) {
    }

    private fun setInformationEnabledColor(enabled: Boolean) {
        binding.informationEnabledText.setTextColor(
            if (enabled) ContextCompat.getColor(requireContext(), R.color.taborGreenTextColor)
            else ContextCompat.getColor(requireContext(), R.color.taborRedTextColor)
        )
    }

    private fun updateUiByEnabled(enabled: Boolean) {
        setInformationEnabledText(enabled)
        setInformationEnabledColor(enabled)

        setToggleButtonText(enabled)
        setToggleButtonColor(enabled)
    }

    private fun setupViewModel() {
        mViewModel.enabledLive.observe(viewLifecycleOwner) {
            // A null value is treated as disabled.
            updateUiByEnabled(it == true)
        }
        mViewModel.finishedLive.observe(viewLifecycleOwner) {
            // Only true navigates away; false leaves the screen unchanged.
            if (it) {
                showConfiguration()
            }
        }
        mViewModel.madeImpressionsLive.observe(viewLifecycleOwner) {
            // A null count shows "0"; a count of 12 shows "12".
            binding.madeImpressionsText.text = it?.toString() ?: "0"
        }
        mViewModel.remainingImpressionsLive.observe(viewLifecycleOwner) {
            binding.remainingImpressionsText.text = it?.toString() ?: "0"
        }
        mViewModel.impressionForGenderLive.observe(viewLifecycleOwner) {
            // Any value other than Gender.Male, including null, shows the female text.
            binding.impressionForGenderText.setText(
                if (it == Gender.Male) R.string.fragment_profile_day_information_impression_for_male
                else R.string.fragment_profile_day_information_impression_for_female
            )
        }
        mViewModel.impressionForAgeLive.observe(viewLifecycleOwner) {
            // The first age group has no entry in the age_groups array
            val text = if (it != null && context != null && it.ordinal != 0) {
                resources.getStringArray(R.array.age_groups)[it.ordinal - 1] ?: ""
            } else {
                ""
            }
            binding.impressionForAgeText.text = text
        }
        mViewModel.fetchInProgressLive.observe(viewLifecycleOwner) {
            // The progress view is shown only for true; null hides it.
            binding.progressView.setVisible(it == true)
        }
        mViewModel.geoTargetLive.observe(viewLifecycleOwner) {
            it?.let {
                // A null country, or one with no entry in countryToText, leaves the previous text
                // in place.
                CountryDictionary.countryToText[it]?.let {
                    binding.geoTargetText.setText(it)
                }
            }
        }
    }

    private fun showConfiguration() {
        // replace removes this fragment from the frame, and with no back stack entry, Back does
        // not return here; the tag lets the new fragment be found with findFragmentByTag.
        parentFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .replace(
                R.id.profile_day_by_country_fragment_frame,
                VelsaVikByCountryConfigurationFragment(),
                "FRAGMENT_CONFIGURATION_TAG"
            ).commit()
    }
}
