package ru.dalmenix.search2.activities.settings.phone.location

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import account.TransitionManager
import app.binding.ActivityChangeLocationBinding
import app.links.ServiceDelegate
import app.listeners3.ChangeLocationClickListener
import app.listeners3.ChangeLocationErrorObserver
import app.listeners3.ChangeLocationEventObserver
import app.listeners3.ChangeLocationObserver
import app.listeners3.ChangeLocationResultObserver
import app.listeners3.ProgressVisibilityObserver
import mint.dating.R
import ru.dalmenix.search2.activities.BaseActivity
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.widgets.TextInputWidget

/**
 * Picks the country and city of the user's phone. The caller passes the current country, the
 * city name and the last digits of the phone; the chosen city id and name, the country and the
 * country's phone format go back as the activity result.
 */
class ChangeLocationActivity : BaseActivity() {

    val transitionManager by ServiceDelegate(TransitionManager::class.java)

    lateinit var binding: ActivityChangeLocationBinding

    /** The country the caller passed, -1 when none. */
    val countryId: Lazy<Int> = lazy { intent.getIntExtra("extra.COUNTRY", -1) }

    /** The city name the caller passed. */
    val initialCity: Lazy<String> = lazy { intent.getStringExtra("extra.CITY_NAME").orEmpty() }

    val viewModel: Lazy<PhoneLocationViewModel> = ViewModelLazy(
        PhoneLocationViewModel::class,
        { viewModelStore },
        {
            viewModelFactory {
                initializer { PhoneLocationViewModel(intent.getStringExtra("extra.LAST_PHONE_DIGITS").orEmpty()) }
            }
        },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.selectView.hint = getString(R.string.change_location_country_hint)
        binding.inputView.hint = getString(R.string.change_location_city_hint)
        binding.backView.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.saveButton.setOnClickListener(ChangeLocationClickListener(this))

        // A new country makes the typed city meaningless, so the text and suggestions are cleared.
        binding.selectView.setOnSelectListener {
            binding.inputView.text = ""
            viewModel.value.searchCities(selectedCountry(), "")
        }
        binding.inputView.setOnEditListener(object : TextInputWidget.OnEditListener {
            override fun onEdit(value: String) {
                viewModel.value.searchCities(selectedCountry(), value)
            }
        })
        if (savedInstanceState == null) {
            binding.inputView.text = initialCity.value
        }

        val model = viewModel.value
        model.countries.observe(this, ChangeLocationObserver(this))
        model.cities.observe(this, ChangeLocationResultObserver(this))
        model.result.observe(this, ChangeLocationEventObserver(this))
        model.error.observe(this, ChangeLocationErrorObserver(this))
        model.progress.observe(this, ProgressVisibilityObserver(this))
        // The suggestions for the initial city, so that choosing it again gives its id.
        model.searchCities(Country.fromId(countryId.value), initialCity.value)
    }

    /** The selected item's id is the country's ordinal; nothing selected means Unknown. */
    private fun selectedCountry(): Country =
        Country.values().getOrNull(binding.selectView.selectedId) ?: Country.Unknown
}
