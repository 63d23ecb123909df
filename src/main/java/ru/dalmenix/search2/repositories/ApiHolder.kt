package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.repositories.FeedsRepository

/**
 * Holds one FeedsRepository, and the reference never changes after construction.
 */
internal class ApiHolder(val api: FeedsRepository)
