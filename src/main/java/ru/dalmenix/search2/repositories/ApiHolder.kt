package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.repositories.ApiClient

/**
 * Holds one ApiClient, and the reference never changes after construction.
 */
internal class ApiHolder(val api: ApiClient)
