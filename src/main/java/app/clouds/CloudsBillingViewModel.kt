package app.clouds

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.links.ServiceDelegate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.joda.time.Period
import ru.dalmenix.search2.client.commands.GetQuasaViaSubscriptionsCommand
import ru.dalmenix.search2.common.PlanData
import ru.dalmenix.search2.data.Subscription
import ru.dalmenix.search2.repositories.CloudsBillingRepository
import ru.dalmenix.search2.repositories.RepositoryResult

/**
 * The card subscription plans (VIP and the search top) that the subscribe screens list, and the
 * card refill plans. Both subscription lists load together when the view model is made; a service
 * that may not be bought lists no plans.
 */
class CloudsBillingViewModel : ViewModel() {

    private val repository by ServiceDelegate(CloudsBillingRepository::class.java)

    private val vipSubscriptions =
        MutableStateFlow(RepositoryResult<List<Subscription>>(isLoading = true, data = null, error = null))
    private val topSubscriptions =
        MutableStateFlow(RepositoryResult<List<Subscription>>(isLoading = true, data = null, error = null))

    val vipSubscriptionsFlow: StateFlow<RepositoryResult<List<Subscription>>> = vipSubscriptions.asStateFlow()
    val topSubscriptionsFlow: StateFlow<RepositoryResult<List<Subscription>>> = topSubscriptions.asStateFlow()

    /**
     * The card refill plans while collected; each new collection after none loads them again. The
     * repository publishes its empty list before the first load ends, so an empty list reads as
     * loading. A failed load ends in a state with its error.
     */
    val plansFlow: StateFlow<RepositoryResult<List<PlanData>>> = repository.plansFlow
        .map { RepositoryResult(isLoading = it.isEmpty(), data = it, error = null) }
        .catch { emit(RepositoryResult(isLoading = false, data = null, error = it)) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), RepositoryResult(isLoading = true, data = null, error = null))

    init {
        refresh()
    }

    /** Loads both plan lists again; the data shown so far stays while the load runs. */
    fun refresh() {
        vipSubscriptions.value = vipSubscriptions.value.copy(isLoading = true, error = null)
        topSubscriptions.value = topSubscriptions.value.copy(isLoading = true, error = null)
        viewModelScope.launch {
            try {
                val state = repository.refreshSubscriptions()
                vipSubscriptions.value = loaded(state.vip)
                topSubscriptions.value = loaded(state.top)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                vipSubscriptions.value = vipSubscriptions.value.copy(isLoading = false, error = e)
                topSubscriptions.value = topSubscriptions.value.copy(isLoading = false, error = e)
            }
        }
    }

    private fun loaded(service: CloudsBillingRepository.QuasaViaSubscriptionsData.Data) =
        RepositoryResult(
            isLoading = false,
            data = if (service.isServiceAvailable) service.subscriptions.map(::toSubscription) else emptyList(),
            error = null,
        )

    private fun toSubscription(plan: GetQuasaViaSubscriptionsCommand.Subscription) = Subscription(
        id = plan.id,
        period = periodOf(plan.days),
        price = plan.price,
        currency = plan.currency,
        trialPeriod = null,
        eco = null,
        special = null,
        timesPerPeriod = null,
    )

    /** 365 days read as a year, 30 as a month, 7 as a week; other lengths stay in days. */
    private fun periodOf(days: Int): Period = when {
        days > 0 && days % 365 == 0 -> Period.years(days / 365)
        days > 0 && days % 30 == 0 -> Period.months(days / 30)
        days > 0 && days % 7 == 0 -> Period.weeks(days / 7)
        else -> Period.days(days)
    }
}
