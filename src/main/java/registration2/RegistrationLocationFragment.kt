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
import app.bridge.HelpClickCallback
import app.feed2.ErrorObserver
import app.feed2.ListObserver
import app.ui.profile.LoadingObserver
import app.links.ServiceDelegate
import collections.EnumUtils
import location.filter.LocationFilterViewModel
import mint.dating.R
import ru.dalmenix.search2.activities.registration.RegistrationActivity
import ru.dalmenix.search2.data.enums.Country

/**
 * Hosts the city search for registration. The binding is valid only while the fragment's view
 * exists.
 */
class RegistrationLocationFragment : Fragment() {
    val transition: TransitionManager by ServiceDelegate(TransitionManager::class.java)
    private val bindingDelegate = BindingLazy(this)
    val binding: CitySelectBinding get() = bindingDelegate.value
    val locationViewModel: LocationFilterViewModel by viewModels()
    val registrationViewModel: RegistrationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_registration_2_location, container, false)
    }

    /**
     * The title is set again on every resume. The cast fails if the host activity is not a
     * RegistrationActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as RegistrationActivity).setTitleRes(R.string.activity_registration_2_location_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed.
        locationViewModel.countryState.observe(viewLifecycleOwner, ListObserver(this, 1))
        locationViewModel.countryFlow.observe(viewLifecycleOwner, LoadingObserver(1, this))
        registrationViewModel.errorEvent.observe(viewLifecycleOwner, ErrorObserver(this, 1))

        binding.cityTextView.setOnEditListener { text -> onCityChanged(text) }
        binding.sendButton.setOnClickListener(RegistrationClickListener(this, 0))
        binding.footerView.setOnHelpClicked(HelpClickCallback(2, this))
    }

    private fun onCityChanged(text: String) {
        // An unmatched or unset selected id becomes Country.Unknown, so the filter always gets a
        // country.
        val country = EnumUtils.findById(binding.countrySelect.selectedId, Country.values()) ?: Country.Unknown
        locationViewModel.setFilter(country, text)
    }

    // Binds the view lazily and drops the binding when the view lifecycle is destroyed.
    class BindingLazy(private val fragment: RegistrationLocationFragment) : Lazy<CitySelectBinding> {
        var cached: CitySelectBinding? = null
        override val value: CitySelectBinding
            get() {
                // Reading the binding before the view is created, or after it is destroyed,
                // throws.
                val view = fragment.view ?: throw IllegalArgumentException("viewBinding on null view")
                // The observer is added only when a new binding is made, so it can clear the cache
                // when this view is destroyed.
                if (cached == null) {
                    val observer = BindingLifecycleObserver(fragment, this)
                    fragment.viewLifecycleOwner.lifecycle.addObserver(observer)
                    // The binding's static bind method is looked up by its name in the built binding class.
                    cached = CitySelectBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, view) as CitySelectBinding
                }
                return cached!!
            }
        /**
         * This is true only between the first access and the view's destruction.
         */
        override fun isInitialized() = cached != null
    }
}
