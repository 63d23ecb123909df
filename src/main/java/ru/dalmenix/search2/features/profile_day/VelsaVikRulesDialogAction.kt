/*
 * Callback that shows the configuration rules for a price section as an alert dialog on the
 * fragment's child fragment manager.
 */
package ru.dalmenix.search2.features.profile_day

import kotlin.Unit
import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel.PriceSection
import ru.dalmenix.search2.dialogs.AlertDialogs
import mint.dating.R
import utils.showDialog

class VelsaVikRulesDialogAction(
    private val fragment: PhotosFragment
) : (PriceSection) -> Unit {

    /**
     * Показывает диалоговое окно с правилами проведения рекламной компании
     */
    override fun invoke(section: PriceSection) {
        // Only City selects the city strings. Every other section gets the country title and text,
        // so a newly added section would show the country rules.
        val title = fragment.getString(
            if (section == PriceSection.City) R.string.fragment_profile_day_by_city_configuration_rules_title
            else R.string.fragment_profile_day_by_country_configuration_rules_title
        )

        val text = fragment.getString(
            if (section == PriceSection.City) R.string.fragment_profile_day_by_city_configuration_rules_text
            else R.string.fragment_profile_day_by_country_configuration_rules_text
        )

        AlertDialogs
            .newInstance(AlertDialogs.Type.WARN_I_SAW_NO_IMAGE, title, text)
            .showDialog(fragment.childFragmentManager, null)
    }
}
