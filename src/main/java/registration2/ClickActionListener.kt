/*
 * Handles a click for one of three fragments chosen by kind. Kind 0 checks the country and city
 * selectors of a CoreClientFragment and publishes any error codes it finds to the view model's
 * locationErrors. Only when there are no errors does it set progress and send a
 * ChangeCountryAndCityCommand through the registration repository's client, with
 * LocationSavedHandler as the final callback. Kind 1 only casts its target, and any other kind
 * opens the invisibility service from an InvisibleSettingsFragment.
 */
package registration2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import ru.dalmenix.search2.activities.settings.services.invisible.InvisibleSettingsFragment
import app.inputmessage.InputMessageFragment
import ru.dalmenix.search2.client.commands.ChangeCountryAndCityCommand
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.repositories.ChangeCountryAndCityCallback
import java.util.LinkedHashSet

class ClickActionListener(
    private val target: Fragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> run {
                val coreClientFragment = target as CoreClientFragment
                // A selected id outside the Country entries, such as -1, falls back to
                // Country.Unknown.
                val value = Country.values().getOrNull(
                    coreClientFragment.requireBinding().countrySelector.selectedId,
                ) ?: Country.Unknown
                val viewModel = coreClientFragment.viewModel
                val selectedId = coreClientFragment.requireBinding().citySelector.selectedId
                val text = coreClientFragment.requireBinding().citySelector.text
                // The codes are 0 for no country, 1 for empty city text, and 2 for typed city text
                // with no selected id (0). An unknown country plus unmatched text gives [0, 2] in
                // that order.
                val arrayList = LinkedHashSet<Int>()
                if (value == Country.Unknown) {
                    arrayList.add(0)
                }
                if (text.length == 0) {
                    arrayList.add(1)
                } else if (selectedId == 0) {
                    arrayList.add(2)
                }
                (viewModel.locationErrors as MutableLiveData<Collection<Int>>).value = arrayList
                if (arrayList.isEmpty()) {
                    viewModel.progress.value = true
                    val repository = viewModel.registrationRepository
                    val callback = LocationSavedHandler(viewModel, value)
                    repository.pendingResult = null
                    repository.client.request(
                        repository,
                        ChangeCountryAndCityCommand(value, selectedId),
                        ChangeCountryAndCityCallback(repository, value, callback),
                    )
                }
            }

            1 -> run {
                target as InputMessageFragment
            }

            else -> run {
                val invisibleSettingsFragment = target as InvisibleSettingsFragment
                invisibleSettingsFragment.transitionManager
                    .openInvisibilityService(invisibleSettingsFragment.requireActivity())
            }
        }
    }
}
