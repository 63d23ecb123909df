package ru.dalmenix.search2.client.commands.profiles

import ru.dalmenix.search2.client.commands.ChangeCountryAndCityCommand
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.enums.Country

/**
 * Moves the user to the city [cityId] of [country], in the request the country and city change
 * sends; [cityName] is the name the city was picked by.
 */
class PutCityCommand(
    country: Country,
    cityId: Int,
    val cityName: String
) : TaborCommand by ChangeCountryAndCityCommand(country, cityId)
