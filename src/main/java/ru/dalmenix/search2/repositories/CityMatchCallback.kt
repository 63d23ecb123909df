/*
 * Turns a typed city name into a city id once the cities request finishes, then continues
 * registration with it. Failures go straight to the registration callback. On success, only a
 * single exact match with a nonzero id leads to the owner's register call, which uses the form
 * fields held by the callback.
 */
package ru.dalmenix.search2.repositories

import registration2.RegistrationViewModel
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.CitiesCommand
import app.links.Transliterator

class CityMatchCallback(
    private val cityName: String,
    private val citiesCommand: CitiesCommand,
    private val callback: RegistrationViewModel.CityCallback,
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        this.callback.onError(error)
    }

    override fun onSuccess() {
        val transliteratedName = Transliterator(cityName).transliterate()
        // This is plain string equality after transliteration, so any difference in case or
        // spacing yields no match.
        val matchingCities = citiesCommand.cities.filter { it.name == transliteratedName }
        // An empty result and several matches (for example, two cities sharing one name, giving
        // size 2) both end in error 1004.
        if (matchingCities.size == 1) {
            val cityId = matchingCities.first().id
            if (cityId != 0) {
                callback.owner.register(
                    this.callback.country,
                    cityId,
                    this.callback.name,
                    this.callback.gender,
                    this.callback.birthday,
                    this.callback.email,
                    this.callback.password
                )
            } else {
                callback.owner.errors.l(be.m2_2.b(2))
            }
            return
        } else {
            val error = TaborError.makeErrorWithString(
                1004,
                "Не найден подходящий город"
            )
            callback.onError(error)
            return
        }
    }
}
