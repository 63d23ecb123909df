/*
 * Base view model for the VIP screens: it loads plan lists and publishes them as UI state.
 * loadSubscriptions runs on the IO dispatcher. It first marks the screen as loading and publishes
 * a plan list for the dialog. It then fetches the current profile's gender and combines a
 * gender-specific local list with the caller's store subscription flow into subscriptionState.
 * Failures go through showError, which replaces subscriptionState with a failed state. Subclasses
 * supply how the purchase screen opens and how a purchase result is handled.
 */
package app.vip

import account.TransitionManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.fragment.app.z_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.application.ApplicationFragment
import app.links.ServiceDelegate
import app.vip2.DialogScreenState
import app.vip2.VipScreenState
import connectivity.ConnectivityViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mint.dating.R
import ru.dalmenix.search2.data.Subscription
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.CloudsBillingRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.utils.LoadingState
import ru.dalmenix.search2.utils.MetricaRepository
import ru.dalmenix.search2.utils.RemoteResult

/**
 * Base ViewModel of the VIP screens.
 */
abstract class AbstractVipViewModel : ConnectivityViewModel() {

    protected val metricaRepository by ServiceDelegate(MetricaRepository::class.java)
    protected val profilesRepo by ServiceDelegate(ProfilesRepository::class.java)
    protected val authRepo by ServiceDelegate(AuthorizationRepository::class.java)
    protected val transitionManager by ServiceDelegate(TransitionManager::class.java)

    protected val cloudsBillingRepository by ServiceDelegate(CloudsBillingRepository::class.java)

    /**
     * Lazy wrappers, so each MutableState is created on the first read of value, starting at
     * false; paywallVisible reads visibilityDelegate and so creates it on first access.
     */
    protected val stateDelegate = lazy { mutableStateOf(false) }
    protected val visibilityDelegate = lazy { mutableStateOf(false) }

    val paywallVisible: MutableState<Boolean> get() = visibilityDelegate.value

    protected val lazyDefault = lazy { 0 }

    private val subscriptionState = MutableStateFlow(VipScreenState())
    val subscriptionStateFlow: StateFlow<VipScreenState> = subscriptionState.asStateFlow()
    private val dialogState = MutableStateFlow(DialogScreenState())
    val dialogStateFlow: StateFlow<DialogScreenState> = dialogState.asStateFlow()

    /**
     * Lifecycle-aware view of the same dialogState, for observers that use LiveData rather than
     * collecting the StateFlow.
     */
    val dialogLifecycleState: LiveData<DialogScreenState> = dialogState.asLiveData()

    protected val selectedItems = MutableStateFlow<List<Subscription>>(emptyList())

    protected val errorMessage = MutableStateFlow("")

    abstract fun showPurchaseScreen(fragmentManager: z_2, plan: String)

    abstract fun onSubscriptionResult(vipActivity: ApplicationFragment, result: Boolean)

    // Preselects the trial plan, falling back to the "cloudsubsvip30" plan.
    protected fun selectDefaultSubscription(items: List<Subscription>) {
        // Example: with items [A (Trial), B (id cloudsubsvip30)], A is chosen; with only B, B is
        // chosen; with neither, defaultId is empty and nothing is selected.
        val defaultId = items.firstOrNull { it.special == Subscription.Special.Trial }?.id
            ?: items.firstOrNull { it.getId() == "cloudsubsvip30" }?.id
            ?: ""
        if (defaultId.isNotEmpty()) items.find { it.getId() == defaultId }?.setSelected(true)
    }

    protected fun showError(context: Context, errorDetailedInfo: String) {
        val title = context.getString(R.string.billing_error_title)
        // Replaces the whole state, so any loaded lists are dropped; the message is the localized
        // title, a semicolon, then the detail, which is empty when the exception had no message.
        subscriptionState.update { VipScreenState(LoadingState.Failed(RemoteResult.invalidResult("$title;${errorDetailedInfo}"))) }
    }

    protected fun loadSubscriptions(
        context: Context,
        isRussianLocale: Boolean,
        subs: MutableStateFlow<List<Subscription>>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Set before any work so the UI shows progress; the lists replace it only when both
            // are non-empty.
            subscriptionState.update { VipScreenState(LoadingState.InProgress(null)) }
            // A single-value flow, so collectLatest just waits for the one list and publishes it
            // as dialog state before the profile fetch starts; this list is loaded without a
            // gender.
            flow {
                val list = SubscribeDelegate().getVipSubscribes(context)
                emit(list)
            }.collectLatest { list ->
                dialogState.emit(
                    DialogScreenState(
                        title = ContextCompat.getString(context, R.string.vip_dialog_title),
                        btnOk = ContextCompat.getString(context, R.string.vip_dialog_ok),
                        items = list
                    )
                )
            }
            // The gender is needed before the screen list can be built, because the local VIP list
            // is requested per gender.
            val gender = try {
                val profile = profilesRepo.fetchProfile(authRepo.currentProfileId())
                // A failed fetch or a null gender ends the coroutine after calling showError.
                profile.profileInfo.gender!!
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope stops the coroutine instead of being
                // reported through showError.
                throw e
            } catch (e: Exception) {
                showError(context, e.message ?: "")
                return@launch
            }
            // combine runs again for every new value of subs, so the screen state follows changes
            // to the store list; subs is a MutableStateFlow and never completes, so collect keeps
            // running until the scope is cancelled.
            flow {
                emit(SubscribeDelegate().getVipSubscribes(context, gender))
            }.combine(subs) { localList, googleList ->
                if (localList.isNotEmpty() && googleList.isNotEmpty()) {
                    subscriptionState.update {
                        VipScreenState(
                            LoadingState.Completed,
                            localList,
                            googleList,
                            VipScreenState.Bottom(
                                bottomText = ContextCompat.getString(
                                    context,
                                    if (isRussianLocale) R.string.vip_rus_bottom_text
                                    else R.string.vip_other_bottom_text
                                ),
                                bottomActionText = ContextCompat.getString(
                                    context,
                                    if (isRussianLocale) R.string.vip_rus_bottom_action_text
                                    else R.string.vip_other_bottom_action_text
                                ),
                                btnActionText = ContextCompat.getString(context, R.string.vip_btn_action_text)
                            )
                        )
                    }
                }
            }.catch { e ->
                    showError(context, e.message ?: "")
                }.collect()
        }
    }


}
