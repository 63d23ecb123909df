/*
 * Calls the calls repository's forbidPermission with a zero argument.
 */
package ru.dalmenix.search2.repositories

class ForbidPermissionContinuation(
    private val repository: CallsRepository
) {
    suspend operator fun invoke() {
        repository.forbidPermission(0L)
    }
}
