package ru.dalmenix.search2.client.api

import ru.dalmenix.search2.data.enums.Country

private const val TB18_SERVER_URL = "https://api.tb18.ru/"

private const val TAB33_SERVER_URL = "https://api.tab33.com/"
private val RESERVED_SERVER_URLS = listOf(TB18_SERVER_URL, TAB33_SERVER_URL)

/**
 * Ukraine gets only the tab33 server, Russia gets every other one, and other countries get all of
 * them.
 */
private fun reservedServerUrls(country: Country) =
    when (country) {
        Country.Ukraine -> RESERVED_SERVER_URLS.filter { it == TAB33_SERVER_URL }
        Country.Russia -> RESERVED_SERVER_URLS.filterNot { it == TAB33_SERVER_URL }
        else -> RESERVED_SERVER_URLS
    }

private const val SWITCH_SERVER_ATTEMPTS = 2
private const val BAN_SERVER_COUNTER = 10
private const val BAN_SERVER_MINUTES = 20
