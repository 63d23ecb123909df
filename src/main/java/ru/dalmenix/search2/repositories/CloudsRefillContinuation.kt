/*
 * Tops up the clouds balance with a payment card. It builds a payment command and sends it with
 * the repository as the request owner. It then reads the outcome fields that the command holds
 * once the call returns.
 */
package ru.dalmenix.search2.repositories

import links.requestSuspend
import ru.dalmenix.search2.client.commands.PostQuasaViaPaymentCommand
import ru.dalmenix.search2.data.CloudsResultData
import ru.dalmenix.search2.common.PaymentCardData

class CloudsRefillContinuation(
    private val token: String,
    private val amount: Int,
    private val paymentCard: PaymentCardData,
    private val repository: CloudsBillingRepository
) {
    suspend operator fun invoke(): CloudsResultData {
        val command = PostQuasaViaPaymentCommand(
            token = token,
            amount = amount,
            card = paymentCard
        )

        repository.client.requestSuspend(repository, command)

        // Copies the outcome, including any 3-D Secure redirect data, from the command.
        return CloudsResultData(
            success = command.success,
            message = command.message,
            redirect3DS = command.billing3DSRedirectData,
            error = command.errorType
        )
    }
}
