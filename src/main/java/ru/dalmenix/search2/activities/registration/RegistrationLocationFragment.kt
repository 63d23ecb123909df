/*
 * Lets the user choose a country and a city during registration and submits them to the
 * activity-scoped RegistrationViewModel. The fragment-scoped LocationViewModel supplies the
 * country list and the city suggestions, and typing a city re-filters those suggestions by the
 * current country. Country selector ids are treated as Country ordinals in both directions.
 * Validation errors come back from RegistrationViewModel as integer codes and are shown on the
 * city field. The binding may only be read between onViewCreated and the destruction of the view.
 */
package ru.dalmenix.search2.activities.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentRegistration2LocationBinding
import app.links.ServiceDelegate
import ru.dalmenix.search2.activities.location.LocationViewModel
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.toIdName
import ru.dalmenix.search2.widgets.TextInputWidget

class RegistrationLocationFragment : Fragment() {
    private val transition by ServiceDelegate(TransitionManager::class.java)

    // Binding is created lazily from the fragment view and dropped when the view lifecycle ends
    private val binding: FragmentRegistration2LocationBinding by object : Lazy<FragmentRegistration2LocationBinding> {
        private var cached: FragmentRegistration2LocationBinding? = null

        override fun isInitialized(): Boolean = cached != null

        override val value: FragmentRegistration2LocationBinding
            get() {
                // Throws IllegalArgumentException if the binding is read before onCreateView or
                // after the view is gone.
                requireNotNull(view) { "viewBinding on null view" }
                if (cached == null) {
                    // The observer removes itself when it fires, so each view lifecycle holds
                    // exactly one, and a recreated view gets a fresh binding.
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            viewLifecycleOwner.lifecycle.removeObserver(this)
                            cached = null
                        }
                    })
                    cached = FragmentRegistration2LocationBinding.bind(requireView())
                }
                return cached!!
            }
    }
    private val locationModel by viewModels<LocationViewModel>()
    /**
     * Scoped to the host activity, so its state outlives this fragment and is shared within that
     * activity.
     */
    private val viewModel by activityViewModels<RegistrationViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        return inflater.inflate(R.layout.fragment_registration_2_location, container, false)
    }

    override fun onResume() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        super.onResume()
        (activity as RegistrationActivity).setTitleRes(R.string.activity_registration_2_location_title)
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        locationModel.countriesLive.observe(viewLifecycleOwner) { countries ->
            val selected = binding.countrySelect.selectedId
            binding.countrySelect.items = countries?.map { it.toIdName(requireContext()) }.orEmpty()
            if (selected == -1) {
                binding.countrySelect.selectedId = viewModel.countryLive.value?.ordinal ?: -1
            }
        }
        locationModel.citiesLive.observe(viewLifecycleOwner) { cities ->
            binding.cityTextView.items = cities.orEmpty()
        }
        viewModel.validationErrorsLive.observe(viewLifecycleOwner) { errors ->
            updateValidationStates(errors.orEmpty())
        }

        binding.cityTextView.setOnEditListener(object : TextInputWidget.OnEditListener {
            override fun onEdit(text: String) {
                // getOrNull turns -1 or an out-of-range id into Country.Unknown instead of
                // throwing.
                val country = Country.values().getOrNull(binding.countrySelect.selectedId) ?: Country.Unknown
                locationModel.setCityFilter(country, text)
            }
        })
        binding.sendButton.setOnClickListener {
            val country = Country.values().getOrNull(binding.countrySelect.selectedId) ?: Country.Unknown
            // Both the suggestion id and the raw text are passed, so a typed city that matches no
            // suggestion still reaches the view model.
            viewModel.changeLocation(
                    country,
                    binding.cityTextView.selectedId,
                    binding.cityTextView.text
            )
        }
        binding.footerView.setOnHelpClicked {
            transition.openFaqSections(requireActivity())
        }
    }

    private fun updateValidationStates(errors: Set<Int>) {
        // Clearing the error first removes a stale message once code 1 is no longer in the set.
        binding.cityTextView.error = ""
        // Error code 1 marks an empty city
        if (errors.contains(1)) {
            binding.cityTextView.error = getString(R.string.fragment_registration_2_location_city_error_empty)
        }
    }
}
