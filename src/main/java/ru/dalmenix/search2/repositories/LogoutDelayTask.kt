/*
 * Logs out, suspends one second without blocking the thread, then runs the callback.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.delay

class LogoutDelayTask(private val repository: AuthorizationRepository, private val callback: AuthorizationRepository.ActionCallback) {
    suspend fun run() {
        repository.logout()
        delay(1000)
        callback.run()
    }
}
