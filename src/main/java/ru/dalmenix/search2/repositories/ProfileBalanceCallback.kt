/*
 * When the ProfileCommand succeeds, copies its balance into the stored profile of userId and
 * writes that profile back through the repository's profileDao.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.ProfileCommand

internal class ProfileBalanceCallback(
    private val repository: ProfilesRepository,
    private val userId: Long,
    private val command: ProfileCommand
) : CoreTaborClient.DefaultCallback() {
    override fun onSuccess() {
        repository.profileDao.getProfile(userId).let { data ->
            data.profileInfo.balance = command.balance
            repository.profileDao.updateProfile(data)
        }
    }
}
