/*
 * Wraps the profile's repository calls as suspend functions that return Result. Callback-based
 * requests are bridged with suspendCancellableCoroutine, and calls that already suspend are
 * invoked directly. Each wrapper turns only TaborErrorException into Result.failure, so other
 * exceptions and cancellation propagate to the caller. getAvatarBitmap builds an image request
 * instead and maps the loader's two result types onto success or failure.
 */
package app.userprofile

import android.app.Application
import android.graphics.Bitmap
import app.profile.ProfileInfoVO
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.dalmenix.search2.commands.GetUserPassedTestsCommand
import ru.dalmenix.search2.client.commands.messages.GetMessagesLimitsCommand
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.TaborErrorException
import ru.dalmenix.search2.repositories.FeedsRepository
import ru.dalmenix.search2.repositories.GetMessagesLimitsCallback
import ru.dalmenix.search2.repositories.OfferHeartRepository
import ru.dalmenix.search2.repositories.PassedTestsCallback2
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.repositories.ShopLoadingState
import ru.dalmenix.search2.repositories.ShopRepository

/**
 * Suspend wrappers around the repository requests used by the profile.
 * The repository wrappers:
 *  - convert TaborErrorException into Result.failure,
 *  - return data on success.
 */

suspend fun loadMessagesLimits(
    profilesRepository: ProfilesRepository,
    userId: Long
): Result<ProfilesRepository.MessagesLimits> = try {
    // Suspends until the continuation given to GetMessagesLimitsCallback is resumed; an exception
    // it is resumed with is thrown here and caught below.
    val limits = suspendCancellableCoroutine<ProfilesRepository.MessagesLimits> { continuation ->
        val command = GetMessagesLimitsCommand(userId)
        profilesRepository.client.request(
            profilesRepository,
            command,
            GetMessagesLimitsCallback(continuation, command)
        )
    }
    Result.success(limits)
} catch (e: TaborErrorException) {
    Result.failure(e)
}

suspend fun loadItemCount(shopRepository: ShopRepository): Result<Int> = try {
    // CountResultCallback resumes with its start argument, so that value, not the total, becomes
    // the result.
    val value = suspendCancellableCoroutine<Int> { continuation ->
        shopRepository.loadBoughtShopItems(callback = CountResultCallback(continuation))
    }
    Result.success(value)
} catch (e: TaborErrorException) {
    Result.failure(e)
}

suspend fun loadFirstTwoItems(
    feedsRepository: FeedsRepository,
    userId: Long
): Result<List<*>> = try {
    val feed = feedsRepository.loadFeedForPost(userId)
    // take(2) keeps at most the first two entries: a one-entry feed is returned whole, and an
    // empty feed gives an empty list.
    Result.success(feed.take(2))
} catch (e: TaborErrorException) {
    Result.failure(e)
}

suspend fun loadProfileData(
    profilesRepository: ProfilesRepository,
    userId: Long,
    rewriteTime: Boolean,
    requestFromCache: Boolean
): Result<ProfileData> = try {
    Result.success(
        profilesRepository.loadProfile(userId, true, rewriteTime, false, requestFromCache)
    )
} catch (e: TaborErrorException) {
    Result.failure(e)
}

suspend fun loadPassedTestsCount(
    shopLoadingState: ShopLoadingState,
    userId: Long
): Result<Int> = try {
    // PassedTestsCallback resumes with its count argument, which becomes the success value.
    val count = suspendCancellableCoroutine<Int> { continuation ->
        val callback = PassedTestsCallback(continuation)
        shopLoadingState.loading.j(true)
        val command = GetUserPassedTestsCommand(userId, 1, false, true)
        shopLoadingState.client.request(
            shopLoadingState,
            command,
            PassedTestsCallback2(shopLoadingState, callback, command, 1)
        )
    }
    Result.success(count)
} catch (e: TaborErrorException) {
    Result.failure(e)
}

suspend fun loadHeartOffer(
    offerHeartRepository: OfferHeartRepository,
    userId: Long
): Result<OfferHeartRepository.OfferHeartPossibility> = try {
    Result.success(offerHeartRepository.checkHeartPossibility(userId))
} catch (e: TaborErrorException) {
    Result.failure(e)
}

suspend fun loadAndApplyProfile(
    profilesRepository: ProfilesRepository,
    userId: Long,
    profileInfoVO: ProfileInfoVO
): Result<Unit> = try {
    // The profile is read, copied into profileInfoVO and then posted, in that order, so a failing
    // read leaves profileInfoVO untouched and posts nothing.
    val profileData = profilesRepository.readProfileFromDatabase(userId)
    val profile = profileData.profileInfo
    profileInfoVO.fillProfileInfo(profile)
    profilesRepository.postProfileInfo(profileData)
    Result.success(Unit)
} catch (e: TaborErrorException) {
    Result.failure(e)
}

suspend fun getAvatarBitmap(
    context: Application,
    imageUrl: String?
): Result<Bitmap> {
    // Image request with the given data and hardware bitmaps disabled
    val request = c9.h_2.a_2(context).apply {
        c = imageUrl
        m = false
    }.a()
    val imageLoader = r8.e_2.a_2(context).a()

    // The loader call suspends here; a null imageUrl is passed into the request unchanged.
    return when (val result = imageLoader.c(request)) {
        is c9.q_2 -> Result.success(d5.a_2.a(result.a))
        is c9.f_2 -> Result.failure(result.c)
    }
}
