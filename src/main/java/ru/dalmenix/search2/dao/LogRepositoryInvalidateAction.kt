/*
 * Copies the repository's logs and empties its list before invalidating each copied log, so every
 * previously held log is invalidated once, after the list is already clear.
 */
package ru.dalmenix.search2.dao

internal class LogRepositoryInvalidateAction(
    private val logRepository: LogRepository
) {
    operator suspend fun invoke() {
        val logs = ArrayList(logRepository.logs)
        logRepository.logs.clear()
        for (log in logs) {
            log.invalidate()
        }
    }
}
