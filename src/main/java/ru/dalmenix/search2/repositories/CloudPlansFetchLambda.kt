/*
 * Sends a new GetQuasaViaCommand through the repository's client, suspending in requestSuspend,
 * and returns that same command object for the caller to read.
 */
package ru.dalmenix.search2.repositories

import links.requestSuspend
import ru.dalmenix.search2.commands.GetQuasaViaCommand

/**
 * Lambda-обёртка для GetQuasaViaCommand в
 * CloudsBillingRepository.requestCloudPaymentRefill.
 */
class CloudPlansFetchLambda(private val repository: CloudsBillingRepository) {
    suspend operator fun invoke(): GetQuasaViaCommand {
        val command = GetQuasaViaCommand()
        repository.client.requestSuspend(repository, command)
        return command
    }
}
