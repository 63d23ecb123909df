package ru.dalmenix.search2.repositories

import app.api.ApiClient

/**
 * Holds one ApiClient, and the reference never changes after construction.
 */
internal class ApiHolder(val api: ApiClient)
