/*
 * Keeps a cache of native ads for each unit type, hands them out one at a time and refills the
 * cache in the background. fetchAd takes the oldest ad that is still fresh and then calls prepare,
 * which launches validate on a main-thread scope. validate asks AdsUserAvailableResolver whether
 * this user should see ads; if not, it destroys every cached ad, and otherwise it calls load when
 * the cache is low. load adds delegates to stack and reports each attempt on loadFlow.
 * AdsListConfig separately works out where ads sit in a list.
 */
package ru.dalmenix.search2.features.ads

import android.content.Context
import com.yandex.mobile.ads.nativeads.NativeAd
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.dalmenix.search.R
import app.links.ServiceDelegate
import ru.dalmenix.search2.dao.LogRepository
import ru.dalmenix.search2.presentation.ads.AdsException
import ru.dalmenix.search2.presentation.ads.AdsUserAvailableResolver
import ru.dalmenix.search2.presentation.ui.components.loadAds
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import org.quanotro.utils.ServiceLocator

class NativeAdsRepository(private val context: Context) {

    enum class UnitType {
        Profile, Feed, Chat, Search, Dialogs, Friends, Guests, Events,
    }

    enum class SizeType {
        Large, Medium, Small, Dialog
    }

    data class AdPlace(val page: Int, val position: Int)

    data class AdsListConfig(
        val type: UnitType,
        val size: SizeType,
        val adStartPosition: Int,
        val adInterval: Int,
    ) {

        /**
         * Takes the absolute index pageSize * page + position and accepts it when its offset from
         * adStartPosition is a multiple of adInterval. For example, pageSize 20, page 1, position
         * 5, start 5 and interval 10 give 25 and (25 - 5) rem 10 = 0, so the result is AdPlace(1,
         * 25), which holds the absolute index. An adInterval of 0 throws ArithmeticException.
         */
        fun checkPlaceByPage(page: Int, pageSize: Int, position: Int) = (pageSize * page + position)
            .let { if ((it - adStartPosition).rem(adInterval) == 0) it else null }
            ?.let { AdPlace(page, it) }

        /**
         * Yields AdPlace(0, position) only for positions before adStartPosition, and null
         * otherwise.
         */
        fun checkShort(position: Int) = position
            .let { if (it < adStartPosition) it else null }
            ?.let { AdPlace(0, it) }

        /**
         * A list shorter than adStartPosition gets one slot, at its last item. Otherwise, with
         * start 3 and interval 5, positions 2, 7 and 12 match.
         */
        fun hasPlace(position: Int, listSize: Int) =
            if (listSize < adStartPosition) position == listSize - 1
            else (position + 1 - adStartPosition).rem(adInterval) == 0
    }

    /**
     * amount is 0 when loading failed or returned no ads.
     */
    data class AdsLoadedEvent(
        val type: UnitType,
        val amount: Int
    )

    private val authRepo by ServiceDelegate(AuthorizationRepository::class.java)
    private val profilesRepo by ServiceDelegate(ProfilesRepository::class.java)

    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and Main.immediate runs
     * stack and isLoading updates on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Because of DROP_OLDEST, emit never suspends; a late collector gets up to the ten latest
     * events.
     */
    private val _loadFlow = MutableSharedFlow<AdsLoadedEvent>(replay = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val loadFlow = _loadFlow.asSharedFlow()

    /**
     * Each list is a FIFO queue, appended by load and consumed from the front by fetchAd.
     */
    private val stack = mutableMapOf<UnitType, MutableList<NativeAdDelegate>>()
    private val isLoading = mutableMapOf<UnitType, Boolean>()

    private val units = mapOf(
        UnitType.Profile to context.getString(R.string.tabor_yandex_ads_profile_block_id),
        UnitType.Feed to context.getString(R.string.tabor_yandex_ads_feeds_block_id),
        UnitType.Chat to context.getString(R.string.tabor_yandex_ads_chat_block_id),
        UnitType.Search to context.getString(R.string.tabor_yandex_ads_search_block_id),
        UnitType.Dialogs to context.getString(R.string.tabor_yandex_ads_dialogs_block_id),
        UnitType.Friends to context.getString(R.string.tabor_yandex_ads_friends_block_id),
        UnitType.Guests to context.getString(R.string.tabor_yandex_ads_guests_block_id),
        UnitType.Events to context.getString(R.string.tabor_yandex_ads_events_block_id),
    )

    /**
     * Suspends until the resolver calls either callback; null means the user has no profit type.
     */
    private suspend fun check(): AdsUserAvailableResolver.Type? = suspendCoroutine { continuation ->
        AdsUserAvailableResolver(context).resolve(object : AdsUserAvailableResolver.ProfitCallback {
            override fun onNoProfit() {
                continuation.resume(null)
            }

            override fun onProfit(type: AdsUserAvailableResolver.Type) {
                continuation.resume(type)
            }
        })
    }

    /**
     * isLoading is set before the first suspension so a concurrent validate skips starting a
     * second load. An AdsException is logged and counts as zero ads.
     */
    private suspend fun load(type: UnitType): Int {
        var amount = 0
        isLoading[type] = true
        val profileInfo = profilesRepo.getProfileOrLoad(authRepo.curId).profileInfo
        val ads = try {
            loadAds(context, units[type]!!, type, profileInfo!!)
        } catch (e: AdsException) {
            val logRepository = LogRepository.instance ?: ServiceLocator.getService(LogRepository::class.java)
            logRepository?.insertLog(e, AdsException::class.java)
            null
        }
        ads?.map { ad: NativeAd -> NativeAdDelegate(Date().time, ad) }?.let { delegates ->
            amount = delegates.size
            // Appends to an existing queue, or stores a new list when the type has none.
            stack[type]?.addAll(delegates) ?: stack.put(type, delegates.toMutableList())
        }
        isLoading[type] = false
        _loadFlow.emit(AdsLoadedEvent(type, amount))
        return amount
    }

    /**
     * Returns the cached count for type, or null after clearing all caches for an ineligible user.
     */
    private suspend fun validate(type: UnitType): Int? {
        if (check() == null) {
            // Ads are not available for this user: drop everything cached
            for ((_, delegates) in stack) {
                for (delegate in delegates) {
                    delegate.destroy()
                }
            }
            stack.clear()
            return null
        }
        if (isLoading[type] != true) {
            // Top up the cache when fewer than three ads are left
            val delegates = stack[type]
            if (delegates == null || delegates.size < 3) {
                load(type)
            }
        }
        return stack[type]?.size
    }

    /**
     * Destroys expired ads from the front until a fresh one or an empty queue is found. For
     * example, timestamp 1,000,000 and now 2,300,000 give 2,200,000 < now, so that ad is
     * destroyed. prepare runs even when null is returned.
     */
    fun fetchAd(type: UnitType): NativeAdDelegate? {
        val now = Date().time
        var delegate: NativeAdDelegate? = null
        while (true) {
            val candidate = stack[type]?.removeFirstOrNull() ?: break
            // Ads older than 20 minutes are discarded
            if (candidate.timestamp + 1200000L >= now) {
                delegate = candidate
                break
            }
            candidate.destroy()
        }
        prepare(type)
        return delegate
    }

    fun prepare(type: UnitType) {
        // Returns at once; the check and any refill happen later on scope.
        scope.launch { validate(type) }
    }
}
