/*
 * Lets the user pick a country and a city during registration. It fills the country list and the
 * filtered city list from the fragment-scoped LocationViewModel, and sends the choice to the
 * shared RegistrationViewModel. It shows an empty-city error and returns to the previous step when
 * the location change is reported. The binding comes from BindingLazy, so it can only be used
 * while the view exists.
 */
package registration2

import account.TransitionManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.binding.CitySelectBinding
import app.links.ServiceDelegate
import mint.dating.R
import ru.dalmenix.search2.activities.location.LocationViewModel
import ru.dalmenix.search2.activities.registration.RegistrationActivity
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.toIdName
import ru.dalmenix.search2.widgets.TextInputWidget

/**
 * Hosts the country and city choice of registration. The binding is valid only while the
 * fragment's view exists.
 */
class RegistrationLocationFragment : Fragment() {
    val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val bindingDelegate = BindingLazy(this)
    /**
     * Throws if read before onViewCreated or after the view is gone.
     */
    val binding: CitySelectBinding get() = bindingDelegate.value
    // Scoped to this fragment, while RegistrationViewModel is shared with the activity
    val locationViewModel: LocationViewModel by viewModels()
    val registrationViewModel: RegistrationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_registration_2_location, container, false)
    }

    override fun onResume() {
        super.onResume()
        (activity as RegistrationActivity).setTitleRes(R.string.activity_registration_2_location_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        locationViewModel.countriesLive.observe(viewLifecycleOwner) { countries ->
            val selected = binding.countrySelect.selectedId
            binding.countrySelect.items = countries?.map { it.toIdName(requireContext()) }.orEmpty()
            if (selected == -1) {
                // Item ids are read as Country ordinals, so the registration's country is shown
                // by its ordinal.
                binding.countrySelect.selectedId = registrationViewModel.registrationRepository.getCountry().ordinal
            }
        }
        locationViewModel.citiesLive.observe(viewLifecycleOwner) { cities ->
            binding.cityTextView.items = cities.orEmpty()
        }
        registrationViewModel.errorEvent.observe(viewLifecycleOwner) { errors ->
            binding.cityTextView.setError("")
            if (errors.orEmpty().contains(RegistrationViewModel.ERROR_EMPTY_CITY)) {
                binding.cityTextView.setError(getString(R.string.fragment_registration_2_location_city_error_empty))
            }
        }
        // The new location is stored: back to the step that opened this one.
        registrationViewModel.locationChanged.observe(viewLifecycleOwner) {
            parentFragmentManager.popBackStack()
        }

        binding.cityTextView.setOnEditListener(object : TextInputWidget.OnEditListener {
            override fun onEdit(value: String) {
                // Each edit filters cities by the current country and the typed text.
                locationViewModel.setCityFilter(selectedCountry(), value)
            }
        })
        binding.sendButton.setOnClickListener {
            // Sends the country, the id of the city chosen in the list and the raw typed text.
            registrationViewModel.changeLocation(
                selectedCountry(),
                binding.cityTextView.selectedId,
                binding.cityTextView.text
            )
        }
        binding.footerView.setOnHelpClicked(RegistrationHelpClickListener(0, this))
    }

    /**
     * An index of -1 or one out of range maps to Country.Unknown. For example, -1 gives
     * getOrNull(-1) = null, which becomes Unknown.
     */
    private fun selectedCountry(): Country =
        Country.values().getOrNull(binding.countrySelect.selectedId) ?: Country.Unknown

    // Binds the view lazily and drops the binding when the view lifecycle is destroyed.
    class BindingLazy(private val fragment: RegistrationLocationFragment) : Lazy<CitySelectBinding> {
        var cached: CitySelectBinding? = null
        override val value: CitySelectBinding
            get() {
                // Stops any use of the binding without a view, before the cache is checked.
                val view = fragment.view ?: throw IllegalArgumentException("viewBinding on null view")
                if (cached == null) {
                    // The cleanup observer is registered once per binding, before binding, on the
                    // view lifecycle rather than the fragment lifecycle.
                    val observer = BindingLifecycleObserver(fragment, this)
                    fragment.viewLifecycleOwner.lifecycle.addObserver(observer)
                    cached = CitySelectBinding.bind(view)
                }
                return cached!!
            }
        override fun isInitialized() = cached != null
    }
}
