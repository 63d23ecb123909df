/*
 * Holds a CoreTaborClient and an AuthActivitiesDao together as one value to pass around.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.dao.AuthActivitiesDao

internal class RepositoryDependencies(
        val client: CoreTaborClient,
        val authActivitiesDao: AuthActivitiesDao
)
