package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient

/**
 * The balance screens' repository: the balance history screen sends its page requests through
 * [client], with this repository as their sender, and merges the answers itself.
 */
class BalancesRepository(val client: CoreTaborClient)
