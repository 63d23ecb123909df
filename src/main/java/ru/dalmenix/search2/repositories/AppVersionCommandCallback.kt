package ru.dalmenix.search2.repositories

import flavor.AppFlavor
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.AppVersionCommand

/**
 * Hands the versions of an AppVersionCommand to [result]: the installed version and the store's
 * latest one. Error 2 (an outdated version) carries both under 10001 and 10002 and is a result,
 * not an error.
 */
class AppVersionCommandCallback(
    private val result: AppVersionsRepository.AppVersionResult,
    private val command: AppVersionCommand
) : CoreTaborClient.BaseCallback() {

    override fun onSuccess() {
        val current = AppFlavor.instance?.versionName()
        // A current version has no newer one in the store.
        val last = if (command.isLastVersion) current else command.lastVersion
        result.onResult(current, command.lastVersion, current, last)
    }

    override fun onFailure(error: TaborError) {
        if (error.hasError(2)) {
            val current = error.getError(10001)
            val last = error.getError(10002)
            result.onResult(current, last, current, last)
        } else {
            result.onError(error)
        }
    }
}
