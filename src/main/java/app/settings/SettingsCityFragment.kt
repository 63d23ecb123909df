/*
 * Lets the user edit their city. The view is bound by hand, and the city field is filled from the
 * current profile and focused with the soft keyboard. Each edit sends the trimmed text, together
 * with the profile's country, to LocationFilterViewModel as a filter. Results come back through
 * searchResults, observed with the view lifecycle, and saving is handled by SaveCityClickListener.
 * binding must be assigned in createContentView before onViewCreated reads it.
 */
package app.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import callbacks.FragmentCallbacks
import com.google.android.gms.internal.measurement.sb_2
import connectivity.listenConnectivityWithViewLifecycle
import app.binding.SaveButtonBinding
import location.filter.LocationFilterViewModel
import mint.dating.R
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.enums.Country
import org.quanotro.utils.ServiceLocator
import ru.dalmenix.search2.widgets.TextInputWidget
import account.TransitionManager

class SettingsCityFragment : PresenterFragment() {
    lateinit var binding: SaveButtonBinding
    var country: Country? = null
    val errorReporter: TransitionManager = ServiceLocator.getService(
        TransitionManager::class.java
    )
    val viewModel: LocationFilterViewModel by viewModels()

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.settings_city_fragment, container, false)
        // missingViewId records which lookup failed, so the exception names the first absent view.
        // It starts as city_text and moves to save_button once the city field is found.
        var missingViewId = R.id.city_text
        val textCity = sb_2.a(R.id.city_text, rootView) as TextInputWidget?
        if (textCity != null) {
            missingViewId = R.id.save_button
            val b = sb_2.a(R.id.save_button, rootView) as PrimaryButtonL?
            if (b != null) {
                // binding is lateinit and is set only on this path; the cast assumes the layout's
                // root is a LinearLayout.
                binding = SaveButtonBinding(
                    rootView as LinearLayout,
                    textCity,
                    b
                )
                return rootView
            }
        }
        val missingId = rootView.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = currentProfile
        // country is kept because the edit listener dereferences it with !!, so an edit made while
        // the profile has no country throws.
        this.country = data.profileInfo.country
        val profileInfo = data.profileInfo
        val profile =
            IdNameData(profileInfo.cityId.toInt(), profileInfo.city)
        binding.city.text = profile.name
        val onSearchResults: (Any?) -> Unit = FragmentCallbacks(1, this)
        viewModel.searchResults.observe(this.viewLifecycleOwner, onSearchResults)
        binding.city.setOnEditListener(object : TextInputWidget.OnEditListener {
            override fun onChanged(newText: String) {
                viewModel.setFilter(
                    country!!,
                    newText.trim { it <= ' ' })
            }
        })
        val cityView: View = binding.city
        // The keyboard is requested only if the field actually took focus.
        if (cityView.requestFocus()) {
            (cityView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(cityView, InputMethodManager.SHOW_IMPLICIT)
        }
        focusHelper.views.add(binding.city)
        binding.save.setOnClickListener(SaveCityClickListener(this))
        listenConnectivityWithViewLifecycle(
            this,
            viewModel,
            RegistrationViewModel(this)
        )
    }
}
