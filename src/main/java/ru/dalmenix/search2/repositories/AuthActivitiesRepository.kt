package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.dao.AuthActivitiesDao

/**
 * Login sessions of the user: the sessions screen sends its commands through [client] with this
 * repository as the sender, and checks [authActivitiesDao] for the owner of the list it shows.
 */
class AuthActivitiesRepository(
    theTaborClient: CoreTaborClient,
    authActivityDao: AuthActivitiesDao
) {
    val client: CoreTaborClient = theTaborClient
    val authActivitiesDao: AuthActivitiesDao = authActivityDao
}
