/*
 * Calls changePhone with every argument null or zero and returns its result.
 */
package ru.dalmenix.search2.repositories

private suspend fun ChangePhoneContinuation(repository: ChangePhoneRepository) = repository.changePhone(null, null, 0, 0L, null)
