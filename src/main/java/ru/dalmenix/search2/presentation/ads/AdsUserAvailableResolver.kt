/*
 * Decides whether the signed-in owner gets ads and from which network, and reports the answer
 * through ProfitCallback. resolve returns no profit unless the auth state is 1, then takes the
 * owner profile, fetching it first when its gender is Unknown. resolveProfit applies a gender and
 * account-age rule, then reuses a result cached in per-owner SharedPreferences for 15 minutes, or
 * sends GetProfitsCommand and caches its answer. The callback may run at once or later from a
 * fetch or request callback.
 */
package ru.dalmenix.search2.presentation.ads

import android.content.Context
import org.joda.time.DateTime
import app.links.ServiceDelegate
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.client.commands.GetProfitsCommand
import ru.dalmenix.search2.dao.OwnerProfileProvider
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.core_ui.fragments.ListScreenFragment
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository

class AdsUserAvailableResolver(private val context: Context) {
    private val coreTaborClientProvider = ServiceDelegate(CoreTaborClient::class.java)
    private val authRepositoryProvider = ServiceDelegate(AuthorizationRepository::class.java)
    private val profileRepositoryProvider = ServiceDelegate(ProfilesRepository::class.java)
    private val ownerProfileProviderDelegate = ServiceDelegate(OwnerProfileProvider::class.java)

    private val coreTaborClient by coreTaborClientProvider
    private val authRepository by authRepositoryProvider
    private val profileRepository by profileRepositoryProvider
    private val ownerProfileProvider by ownerProfileProviderDelegate

    enum class Type { Yandex, Google; }

    interface ProfitCallback {
        fun onNoProfit()
        fun onProfit(type: Type)
    }

    /**
     * Female owners, and owners registered within the last 10 days, get no profit without any
     * request; a regDate 3 days ago is after now minus 10 days, so onNoProfit runs.
     */
    private fun resolveProfit(ownerProfile: ProfileData, callback: ProfitCallback) {
        if (ownerProfile.profileInfo.gender == Gender.Female ||
            ownerProfile.profileInfo.regDate > DateTime.now().minusDays(10)) {
            callback.onNoProfit()
            return
        }

        // The last request result is reused for 15 minutes
        val adsPreferences = context.getSharedPreferences("${ListScreenFragment::class.java.simpleName}_${ownerProfile.id}", Context.MODE_PRIVATE)
        // A cached result counts only if requestTime exists and lies within the last 15 minutes:
        // stored 14 minutes ago it is reused, 16 minutes ago a new request goes out.
        if (adsPreferences.contains("requestTime") &&
            DateTime(adsPreferences.getLong("requestTime", 0)) > DateTime.now().minusMinutes(15)
        ) {
            // The defaults true and "Yandex" apply only to missing keys; the request callback
            // writes all three keys together.
            if (adsPreferences.getBoolean("hasProfit", true)) {
                // profitType is stored from Type.name, so valueOf maps it back to the same
                // constant.
                callback.onProfit(Type.valueOf(adsPreferences.getString("profitType", "Yandex")!!))
            } else {
                callback.onNoProfit()
            }
            return
        }

        val command = GetProfitsCommand()
        // The result is saved before the callback runs, so a second call within 15 minutes takes
        // the cached path.
        coreTaborClient.request(this, command, CoreTaborClient.defaultCallback {
            adsPreferences.edit()
                .putLong("requestTime", DateTime.now().millis)
                .putBoolean("hasProfit", command.hasProfit)
                .putString("profitType", mapAdType(command.adType).name)
                .apply()

            if (command.hasProfit) {
                callback.onProfit(mapAdType(command.adType))
            } else {
                callback.onNoProfit()
            }
        })
    }

    /**
     * The when has no else branch, so it must cover every AdType; a new AdType needs a matching
     * Type here.
     */
    private fun mapAdType(adType: GetProfitsCommand.AdType): Type {
        return when (adType) {
            GetProfitsCommand.AdType.YANDEX -> Type.Yandex
            GetProfitsCommand.AdType.GOOGLE -> Type.Google
        }
    }

    fun resolve(callback: ProfitCallback) {
        if (authRepository.authState != 1) {
            callback.onNoProfit()
            return
        }

        val ownerProfile = ownerProfileProvider.getOwnerProfile()
        if (ownerProfile.profileInfo.gender == Gender.Unknown) {
            // Gender is needed by the rule in resolveProfit, so the profile for currentUserId is
            // fetched first; a fetch error ends in onNoProfit.
            profileRepository.fetchProfile(authRepository.currentUserId, false, true, true, true, object : ProfilesRepository.ProfileRequestCallback {
                override fun onSuccess(data: ProfileData) {
                    resolveProfit(data, callback)
                }

                override fun onError(error: TaborError) {
                    callback.onNoProfit()
                }
            })
        } else {
            resolveProfit(ownerProfile, callback)
        }
    }
}
