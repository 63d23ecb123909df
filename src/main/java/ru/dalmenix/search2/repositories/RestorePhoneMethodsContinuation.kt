/*
 * Loads the phone restore methods through the repository, passing restorable as null.
 */
package ru.dalmenix.search2.repositories

class RestorePhoneMethodsContinuation(
    private val repository: RestorePasswordRepository
) {
    suspend operator fun invoke() {
        repository.loadPhoneRestoreMethods(restorable = null)
    }
}
