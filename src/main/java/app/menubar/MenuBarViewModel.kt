/*
 * Holds the side drawer's state and turns its user actions into repository calls or navigation
 * events. The init block starts long-running collectors in viewModelScope that feed profile,
 * promo, online-count and counter data into state updates. UI actions come in through sendIntent,
 * and handleAction either starts a fetch or emits a side effect. reduce turns each StateUpdate
 * into a new MenuBarStateUi copy. observeProfile and observeVelsaVik also read the current state
 * through stateFlow, so profile changes can trigger indicator reloads and promo re-mapping.
 */
package app.menubar

import android.app.Application
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.links.ServiceDelegate
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.vo.ProfileMapper
import app.data.filters.MenuBarProfileUi
import app.data.filters.MenuBarStateUi
import app.ui.flags.MviViewModel
import ru.dalmenix.search2.data.enums.CounterType
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.IndicatorsRepository
import ru.dalmenix.search2.repositories.ProfilesRepository

/**
 * Starts from a default MenuBarStateUi(). The base class is typed by state, state update, action
 * and side effect.
 */
class MenuBarViewModel(application: Application) :
    MviViewModel<MenuBarStateUi, MenuBarStateUi.StateUpdate, MenuBarStateUi.Action, MenuBarStateUi.SideEffect>(
        application, initialState = MenuBarStateUi()
    ) {

    private val authorizationRepository by ServiceDelegate(AuthorizationRepository::class.java)
    private val profilesRepository by ServiceDelegate(ProfilesRepository::class.java)
    /** Loads the indicators and holds the counters they set, which the drawer shows. */
    internal val indicatorsRepository by ServiceDelegate(IndicatorsRepository::class.java)

    init {
        // Read once at construction, so observeProfile keeps watching this id even if the current
        // user changes later.
        val userId = authorizationRepository.currentUserId
        // Each collector gets its own coroutine because collect suspends while its flow is active.
        // Calling them in sequence in one coroutine would keep the later ones from ever starting.
        viewModelScope.launch {
            observeProfile(userId)
        }
        viewModelScope.launch {
            collectOnlineCount()
        }
        // Starts one coroutine per counter type, seven in all, each collecting that type's count
        // independently.
        for (type in arrayOf(
            CounterType.MessagesCount,
            CounterType.FriendsCount,
            CounterType.GuestCount,
            CounterType.SympathyNewYouLikedCount,
            CounterType.EventCount,
            CounterType.SystemEventCount,
            CounterType.TicketMessagesCount,
        )) {
            viewModelScope.launch {
                collectCounter(type)
            }
        }
        viewModelScope.launch {
            observeVelsaVik()
        }
        viewModelScope.launch {
            collectFeaturesChanged()
        }
    }

    override suspend fun handleAction(state: MenuBarStateUi, action: MenuBarStateUi.Action) {
        when (action) {
            MenuBarStateUi.Action.Fetch -> {
                // Indicators are loaded here only when fetchProfile returns false. When it returns
                // true, this branch leaves indicator loading to other paths, such as
                // observeProfile, which calls loadIndicators whenever a changed profile arrives.
                val isFetching = profilesRepository.fetchProfile(
                    authorizationRepository.currentUserId,
                    isPriority = false,
                    isUnknown = true
                )
                if (!isFetching) {
                    indicatorsRepository.loadIndicators(true)
                }
            }
            MenuBarStateUi.Action.Resume -> {
                profilesRepository.fetchVelsaVik()
            }
            is MenuBarStateUi.Action.MenuItemClick -> {
                sendEvent(MenuBarStateUi.SideEffect.NavigateTo(action.type))
            }
            is MenuBarStateUi.Action.VelsaVikClick -> {
                // A null promoId sends nothing. Otherwise it is converted with toLong for the
                // profile navigation event.
                action.promoId?.let {
                    sendEvent(MenuBarStateUi.SideEffect.NavigateToProfile(it.toLong()))
                }
            }
            MenuBarStateUi.Action.VelsaVikService -> {
                sendEvent(MenuBarStateUi.SideEffect.NavigateToVelsaVik)
            }
            MenuBarStateUi.Action.OwnerProfile -> {
                sendEvent(MenuBarStateUi.SideEffect.NavigateToOwnerProfile)
            }
            MenuBarStateUi.Action.BalanceRefill -> {
                sendEvent(MenuBarStateUi.SideEffect.NavigateToBalanceRefill)
            }
            MenuBarStateUi.Action.OnlineUsersClick -> {
                sendEvent(MenuBarStateUi.SideEffect.NavigateToOnlineUsers)
            }
            MenuBarStateUi.Action.Close -> {
                sendEvent(MenuBarStateUi.SideEffect.Close)
            }
            MenuBarStateUi.Action.SettingsClick -> {
                sendEvent(MenuBarStateUi.SideEffect.NavigateToSettings)
            }
            MenuBarStateUi.Action.VipClick -> {
                sendEvent(MenuBarStateUi.SideEffect.NavigateToVip)
            }
            // No work is done for this action.
            MenuBarStateUi.Action.OnDrawerOpened -> {
            }
        }
    }

    /**
     * Never mutates the given state. Each update returns a copy with only the named field
     * replaced.
     */
    override suspend fun reduce(
        state: MenuBarStateUi,
        update: MenuBarStateUi.StateUpdate
    ): MenuBarStateUi {
        return when (update) {
            is MenuBarStateUi.StateUpdate.SetProfile -> {
                state.copy(
                    profile = update.profile
                )
            }
            is MenuBarStateUi.StateUpdate.SetVelsaVikState -> {
                state.copy(
                    promoProfileVO = update.promoVO
                )
            }
            is MenuBarStateUi.StateUpdate.SetOnlineCount -> {
                state.copy(
                    onlineCount = update.count
                )
            }
            is MenuBarStateUi.StateUpdate.SetCounterTypeCount -> {
                // The map plus operator replaces the entry for an existing key and keeps the
                // others. For example, {MessagesCount=2, GuestCount=1} plus (MessagesCount to 5)
                // gives {MessagesCount=5, GuestCount=1}.
                state.copy(
                    countersByType = state.countersByType + (update.type to update.count)
                )
            }
            is MenuBarStateUi.StateUpdate.IncrementRefreshVersion -> {
                // Bumps the version by one, for example 3 to 4, so the new state never equals the
                // old one even when every other field is unchanged.
                state.copy(
                    refreshVersion = state.refreshVersion + 1
                )
            }
            is MenuBarStateUi.StateUpdate.SetNetworkConnectionAvailable -> {
                state.copy(
                    isNetworkConnectionAvailable = update.isNetworkConnectionAvailable
                )
            }
        }
    }

    /**
     * Public entry point for the UI. It forwards the action to dispatch, which routes it on to
     * handleAction.
     */
    fun sendIntent(intent: MenuBarStateUi.Action) {
        dispatch(intent)
    }

    /**
     * Inside with, observeProfile(userId) resolves to the repository's method rather than this
     * one, because the with receiver is the innermost implicit receiver.
     */
    private suspend fun observeProfile(userId: Long) = with(profilesRepository) {
        val profileFlow = observeProfile(userId)
        profileFlow.collect {
            val profile = MenuBarProfileUi(
                id = it.id,
                name = it.profileInfo.name,
                age = it.profileInfo.age,
                city = it.profileInfo.city,
                gender = it.profileInfo.gender,
                country = it.profileInfo.country,
                marked = it.profileInfo.marked,
                vip = it.profileInfo.vip,
                balance = it.profileInfo.balance,
                greeting = it.profileInfo.greeting,
                upped = it.profileInfo.hasUpTime,
                onlineStatus = it.profileInfo.onlineStatus,
                avatar = it.profileInfo.avatar,
                canOutgoingCall = it.profileInfo.canOutgoingCall,
                profileData = it
            )
            // Compares the new profile with the one already in state. A re-emission with equal
            // data causes neither a state change nor another indicator load.
            val old = stateFlow.value.profile
            // Also update when the nested profile info or gift list differ
            if (old != profile || (old.profileData.profileInfo != it.profileInfo) || (old.profileData.giftDataList != it.giftDataList)) {
                makeChange(MenuBarStateUi.StateUpdate.SetProfile(profile))
                indicatorsRepository.loadIndicators(true)
            }
        }
    }

    /**
     * Combines the distinct drawer profile with the promo LiveData, so a profile change also makes
     * combine re-emit and re-map the current promo. A null promo maps to null, which clears
     * promoProfileVO. debounce(100) drops values followed within 100 ms by another, so only the
     * last one in a burst reaches makeChange.
     */
    private suspend fun observeVelsaVik() = with(profilesRepository) {
        combine(
            stateFlow.map { it.profile }
                .distinctUntilChanged(),
            velsaVikLive
                .asFlow()
        ) { profile, velsaVik ->
            Pair(profile, velsaVik?.let { ProfileMapper.toProfileVO(it, true) })
        }
            .debounce(100)
            .collect { (profile, promoProfileVO) ->
                makeChange(MenuBarStateUi.StateUpdate.SetVelsaVikState(promoVO = promoProfileVO))
            }
    }

    /**
     * Stores network availability in state so the drawer can reflect it.
     */
    override fun onErrorStateChanged(isAvailable: Boolean) {
        makeChange(MenuBarStateUi.StateUpdate.SetNetworkConnectionAvailable(isAvailable))
    }

}
