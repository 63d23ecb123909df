/*
 * Keeps a pool of native ads for each placement and hands them out one at a time. takeDelegate
 * removes the oldest ad that is still fresh, disposing stale ones, then calls prepare. prepare
 * launches validate, which asks whether this user should see ads. If not, validate disposes and
 * clears every pool; if so, it calls load when the pool holds fewer than three ads and no load is
 * running. load tries the first unit id, falls back to the second, appends the results and emits
 * an AdsLoadedEvent.
 */
package ru.dalmenix.search2.presentation.ads

import android.content.Context
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.links.ServiceDelegate
import ru.dalmenix.search2.dao.LogRepository
import ru.dalmenix.search2.presentation.ui.components.loadAds
import ru.dalmenix.search2.presentation.ui.components.loadNativeAds
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import nf.ServiceLocator
import ud.StringResources
import java.util.Date

class NativeAdsRepository(
    private val appContext: Context
) {
    private val authRepo by ServiceDelegate(AuthorizationRepository::class.java)
    private val profilesRepo by ServiceDelegate(ProfilesRepository::class.java)
    /**
     * SupervisorJob keeps one failed validate from cancelling the scope, and Main.immediate runs
     * the launched work without redispatch when the caller is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    data class AdsListConfig(
            val type: UnitType,
            val size: SizeType,
            val adStartPosition: Int,
            val adInterval: Int
    ) {

        // With adStartPosition 3 and adInterval 5, positions 2, 7 and 12 are ads, since
        // position+1-3 gives 0, 5 and 10. A list shorter than the start, such as size 2, instead
        // gets its ad at the last position, 1.
        fun isAdPosition(position: Int, size: Int): Boolean {
            return if (size < adStartPosition) {
                position == size - 1
            } else {
                (position + 1 - adStartPosition) % adInterval == 0
            }
        }
    }

    enum class SizeType {
        Large,
        Medium,
        Small,
        Dialog
    }

    data class AdsLoadedEvent(
        val type: UnitType,
        val amount: Int
    )

    /**
     * DROP_OLDEST means emit never suspends, and the replay of 10 lets a late collector see the
     * last ten load results.
     */
    private val _events = MutableSharedFlow<AdsLoadedEvent>(
        replay = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events = _events.asSharedFlow()

    private val delegatesByType: MutableMap<UnitType, MutableList<NativeAdDelegate>> = mutableMapOf()
    /**
     * A true entry marks a load in flight for that type, so validate won't start a second one
     * while the first is suspended.
     */
    private val loadingByType: MutableMap<UnitType, Boolean> = mutableMapOf()

    // Pair of (Yandex unit id, AdMob unit id) per ad placement
    private val unitIdsByType = mapOf(
        UnitType.Profile to (appContext.getString(StringResources.yandex_unit_id_profile) to appContext.getString(StringResources.admob_unit_id_profile)),
        UnitType.Feed to (appContext.getString(StringResources.yandex_unit_id_feed) to appContext.getString(StringResources.admob_unit_id_feed)),
        UnitType.Chat to (appContext.getString(StringResources.yandex_unit_id_chat) to appContext.getString(StringResources.admob_unit_id_chat)),
        UnitType.Search to (appContext.getString(StringResources.yandex_unit_id_search) to appContext.getString(StringResources.admob_unit_id_search)),
        UnitType.Dialogs to (appContext.getString(StringResources.yandex_unit_id_dialogs) to appContext.getString(StringResources.admob_unit_id_dialogs)),
        UnitType.Friends to (appContext.getString(StringResources.yandex_unit_id_friends) to appContext.getString(StringResources.admob_unit_id_friends)),
        UnitType.Guests to (appContext.getString(StringResources.yandex_unit_id_guests) to appContext.getString(StringResources.admob_unit_id_guests)),
        UnitType.Events to (appContext.getString(StringResources.yandex_unit_id_events) to appContext.getString(StringResources.admob_unit_id_events))
    )

    /**
     * Suspends until the resolver calls back; a null result means no ads should be shown to this
     * user.
     */
    private suspend fun resolveUserType() = suspendCoroutine<AdsUserAvailableResolver.Type?> { c ->
        AdsUserAvailableResolver(appContext).resolve(object : AdsUserAvailableResolver.ProfitCallback {
            override fun onNoProfit() {
                c.resume(null)
            }

            override fun onProfit(type: AdsUserAvailableResolver.Type) {
                c.resume(type)
            }
        })
    }

    private suspend fun load(type: UnitType): Int {
        var amount = 0

        // Set before the suspending calls below, because validate checks this flag while the load
        // is suspended.
        loadingByType[type] = true

        val profileInfo = kotlin.run {
            val profile = profilesRepo.fetchProfile(authRepo.currentProfileId())
            profile.profileInfo
        }

        var ads = try {
            // Every UnitType has an entry in unitIdsByType, so the !! holds. An AdsException is
            // logged and turns into null, which triggers the fallback below.
            loadAds(appContext, unitIdsByType[type]!!.first, type, profileInfo)
        } catch (e: AdsException) {
            (LogRepository.instance ?: ServiceLocator.getService(LogRepository::class.java))?.logException(e, AdsException::class.java)
            null
        }

        if (ads == null) {
            ads = try {
                loadNativeAds(appContext, unitIdsByType[type]!!.second, type)
            } catch (e: AdsException) {
                (LogRepository.instance ?: ServiceLocator.getService(LogRepository::class.java))?.logException(e, AdsException::class.java)
                null
            }
        }

        ads?.let {
            // The load time is stamped on each ad, and takeDelegate uses it for the 20-minute
            // expiry.
            val list = it.map { ad -> NativeAdDelegate(Date().time, ad) }
            amount = list.size
            // New ads are appended to an existing pool, or become a new pool for that type.
            delegatesByType[type]?.addAll(list) ?: run {
                delegatesByType[type] = list.toMutableList()
            }

        }

        loadingByType[type] = false
        // Emitted even when amount is 0, so collectors also learn that a load ended empty.
        _events.emit(AdsLoadedEvent(type, amount))

        return amount
    }

    private suspend fun validate(type: UnitType): Int? {
        val userType = resolveUserType()

        // A no-profit answer empties the pools of every type, not just this one.
        if (userType == null) {
            delegatesByType.forEach { entry ->
                entry.value.forEach { it.dispose() }
            }
            delegatesByType.clear()

            return null
        }

        if (loadingByType[type] != true) {
            val results = delegatesByType[type]
            // Pools holding three or more ads are not topped up.
            if (results == null || results.size < 3) {
                load(type)
            }
        }

        return delegatesByType[type]?.size
    }

    fun takeDelegate(type: UnitType): NativeAdDelegate? {
        val now = Date().time

        var actual: NativeAdDelegate? = null

        while (true) {
            val delegate = delegatesByType[type]?.removeFirstOrNull()
            if (delegate != null) {
                // The limit is 1000*60*20 = 1,200,000 ms. An ad stamped at t is still handed out
                // at t+1,200,000 but disposed at t+1,200,001.
                if (delegate.timestamp + 1000 * 60 * 20 >= now) {
                    actual = delegate
                    break
                } else {
                    delegate.dispose()
                }
            } else {
                break
            }
        }

        // Refills after every take, including one that found nothing.
        prepare(type)

        return actual
    }

    /**
     * Runs without waiting, so the caller never sees the count that validate returns.
     */
    fun prepare(type: UnitType) {
        scope.launch {
            validate(type)
        }
    }

    enum class UnitType {
        Profile,
        Feed,
        Chat,
        Search,
        Dialogs,
        Friends,
        Guests,
        Events
    }
}
