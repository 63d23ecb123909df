/*
 * A row showing a country flag and a city name. The constructor inflates and binds the layout,
 * then fills both through with. That method delegates to setCountry for the flag view and setCity
 * for the text.
 */
package ru.dalmenix.search2.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import databinding.ViewUserCityBinding
import mint.dating.R
import ru.dalmenix.search2.data.enums.Country

/**
 * Вью местоположения пользователя
 */
class UserCityView : LinearLayout {
    private val binding: ViewUserCityBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.view_user_city, this)

        binding = ViewUserCityBinding.bind(this)

        // Defaults: Country.Russia for the flag, with the literal text "Russia" as the city.
        with(
            country = Country.Russia,
            city = "Russia",
        )
    }

    /**
     * Установить название страны
     */
    private fun setCountry(country: Country) {
        binding.userCityFlagView.setCountry(country)
    }

    /**
     * Установить название города
     */
    private fun setCity(city: String) {
        binding.userCityTextView.text = city
    }

    /**
     * Установить необходимые данные для отображения
     */
    private fun with(
        country: Country,
        city: String,
    ) {
        setCountry(country)
        setCity(city)
    }
}
