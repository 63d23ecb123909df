/*
 * Sets the phone input's country from the first emitted country, then detaches so later emissions
 * are ignored.
 */
package app.restorepassword

import androidx.lifecycle.Observer
import ru.dalmenix.search2.data.enums.Country

internal class CountryObserver(private val fragment: RestorePasswordInputFragment) : Observer<Country> {
    override fun onChanged(value: Country) {
        fragment.viewModel.countryLiveData.removeObserver(this)
        fragment.binding.phoneInput.setCountry(value)
    }
}
