/*
 * Checks the city typed on the settings screen. If it differs from the profile's current city and
 * resolves to a known id, a city change command is sent with a callback bound to the fragment.
 * Otherwise an error is shown on the city widget.
 */
package app.settings

import android.view.View
import mint.dating.R
import ru.dalmenix.search2.client.commands.profiles.PutCityCommand
import ru.dalmenix.structures.IdNameData
class CityChangeClickListener
/**
 * @param fragment фрагмент, в котором находится кнопка и поле ввода
 */(val fragment: SettingsCityFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val profile = fragment.currentProfile
        val binding = fragment.binding
        val cityId = binding.cityWidget.selectedId
        var cityName = fragment.binding.cityWidget.text
        // Strips leading and trailing characters with codes up to space, so extra whitespace does
        // not defeat the comparison below.
        cityName = cityName.trim { it <= ' ' }
        // The comparison ignores case, so retyping the current city in different case is reported
        // as unchanged rather than sent.
        if (cityName.equals(profile.profileInfo.city, ignoreCase = true)) {
            val errorMsg = fragment.getString(R.string.settings_change_city_not_changed)
            fragment.binding.cityWidget.setError(errorMsg)
        } else if (cityId == 0) {
            //Выбранный город не определился, ошибка
            if (fragment.binding.cityWidget.text.isEmpty()) {
                // With an id of 0 and empty text, nothing was entered.
                val errorMsg = fragment.getString(R.string.settings_change_city_empty)
                fragment.binding.cityWidget.setError(errorMsg)
            } else {
                // Text is present but no id was chosen, so the name counts as not found.
                val errorMsg = fragment.getString(R.string.settings_change_city_not_found)
                fragment.binding.cityWidget.setError(errorMsg)
            }
        } else {
            val city = IdNameData(cityId, cityName)

            //Отправляем на сервер запрос-изменение
            val command =
                PutCityCommand(fragment.currentProfile.profileInfo.country, city.id, city.name)
            // The trimmed name is sent together with the profile's existing country, which stays
            // unchanged.
            fragment.sendOrQueue(command, true, CityChangedCallback(fragment))
        }
    }
}
