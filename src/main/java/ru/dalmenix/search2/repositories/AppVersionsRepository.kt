package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError

/**
 * Checks the installed version against the one in the store; the about screen sends
 * AppVersionCommand through [client] with this repository as the sender.
 */
class AppVersionsRepository(val client: CoreTaborClient) {

    /**
     * Result of a version check: the installed and the store version, each as given by the
     * request and as the strings to show, or the error.
     */
    interface AppVersionResult {
        fun onError(error: TaborError?)
        fun onResult(current: String?, last: String?, currentString: String?, lastString: String?)
    }
}
