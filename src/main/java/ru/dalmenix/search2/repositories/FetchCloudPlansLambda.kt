/*
 * Sends GetQuasaViaCommand through the client and stores the command's plans in plansState, which
 * collectPlans relays to collectors.
 */
package ru.dalmenix.search2.repositories

import kotlinx.coroutines.flow.MutableStateFlow
import links.requestSuspend
import ru.dalmenix.search2.commands.GetQuasaViaCommand
import ru.dalmenix.search2.common.PlanData

internal suspend fun CloudsBillingRepository.fetchCloudPlans(plansState: MutableStateFlow<List<PlanData>>) {
    val command = client.requestSuspend(this, GetQuasaViaCommand())
    plansState.value = command.plans
}
