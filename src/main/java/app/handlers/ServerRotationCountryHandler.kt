/*
 * Keeps serverRotationCountry.country matched to the owner's country and saves it through
 * dataService. Construction first applies the saved OwnerCountryData, using id 0 when nothing is
 * stored. A MainScope coroutine then follows isAuthorizedFlow. A logged-out state maps to Unknown.
 * A logged-in state watches the current user's profile through three hand-written stages: filter
 * by id, map to country, and drop Unknown. CountryCollector saves and applies each value that
 * differs from the one before it.
 */
package app.handlers

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import ru.dalmenix.search2.client.api.ServerRotationCountry
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.OwnerCountryData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.search2.repositories.AuthorizationRepository
import ru.dalmenix.search2.repositories.ProfilesRepository
import ru.dalmenix.search2.utils.utils.SharedDataService

internal class ServerRotationCountryHandler(
    authorizationRepository: AuthorizationRepository,
    profilesRepository: ProfilesRepository,
    private val dataService: SharedDataService,
    private val serverRotationCountry: ServerRotationCountry
) {
    init {
        val coroutineScope = MainScope()

        val country = Country.fromId(
            dataService.loadData(OwnerCountryData::class.java)?.countryId ?: 0
        )
        // This is set before the coroutine starts, so the stored country is in place at once.
        serverRotationCountry.country = country
        coroutineScope.launch {
            // flatMapLatest cancels the previous profile observation whenever the authorized value
            // changes, so a stale profile never overwrites the country.
            // A country equal to the last one is not saved again.
            (
                authorizationRepository.isAuthorizedFlow
                    .flatMapLatest { isAuthorized ->
                        // Without authorization the country is unknown
                        if (!isAuthorized) {
                            flowOf(Country.Unknown)
                        } else {
                            // The user id is read each time authorization turns true, and that id
                            // scopes the whole profile chain.
                            val userId = authorizationRepository.currentUserId
                            // The stages wrap each other, so collecting the outer flow makes each
                            // stage collect its upstream with a wrapping collector.
                            profilesRepository.observeProfile(userId)
                                .let { profileFlow -> ProfileIdFilterFlow(profileFlow, userId) }
                                .let { filterFlow -> ProfileCountryMapFlow(filterFlow) }
                                .let { mapFlow -> KnownCountryFilterFlow(mapFlow) }
                        }
                    }
            ).distinctUntilChanged().collect(CountryCollector(this@ServerRotationCountryHandler))
        }
    }

    private class ProfileIdFilterCollector(
        private val downstream: FlowCollector<ProfileData>,
        private val profileId: Long,
    ) : FlowCollector<ProfileData> {
        /**
         * Profiles with any other id are dropped, so only the owner's profile reaches the country
         * mapping.
         */
        override suspend fun emit(couldBeMyProfile: ProfileData) {
            if (couldBeMyProfile.id == profileId) {
                downstream.emit(couldBeMyProfile)
            }
        }
    }

    private class ProfileIdFilterFlow(
        private val upstream: Flow<ProfileData>,
        private val profileId: Long,
    ) : Flow<ProfileData> {
        override suspend fun collect(collector: FlowCollector<ProfileData>) {
            upstream.collect(ProfileIdFilterCollector(collector, profileId))
        }
    }

    private class ProfileCountryMapCollector(
        private val downstream: FlowCollector<Country>,
    ) : FlowCollector<ProfileData> {
        override suspend fun emit(value: ProfileData) {
            // Only the profile's country goes downstream; other profile changes still emit the
            // same value, and distinctUntilChanged later discards them.
            downstream.emit(value.profileInfo.country)
        }
    }

    private class ProfileCountryMapFlow(
        private val upstream: ProfileIdFilterFlow,
    ) : Flow<Country> {
        override suspend fun collect(collector: FlowCollector<Country>) {
            upstream.collect(ProfileCountryMapCollector(collector))
        }
    }

    private class KnownCountryFilterCollector(
        private val downstream: FlowCollector<Country>,
    ) : FlowCollector<Country> {
        override suspend fun emit(value: Country) {
            // A logged-in profile with no known country therefore never overwrites the stored one.
            // Unknown reaches the collector only through the logged-out branch.
            if (value != Country.Unknown) downstream.emit(value)
        }
    }

    private class KnownCountryFilterFlow(
        private val upstream: ProfileCountryMapFlow,
    ) : Flow<Country> {
        override suspend fun collect(collector: FlowCollector<Country>) {
            upstream.collect(KnownCountryFilterCollector(collector))
        }
    }

    private class CountryCollector(
        private val handler: ServerRotationCountryHandler
    ) : FlowCollector<Country> {
        /**
         * Saving comes before applying. The first value after start is always saved, even if it
         * equals the one loaded at construction. For example, if X was loaded and login emits X, X
         * is saved again. After that, a repeated X is skipped, and a logout that emits Unknown
         * stores Unknown's id.
         */
        override suspend fun emit(value: Country) {
            handler.dataService.saveData(
                OwnerCountryData::class.java, OwnerCountryData(value.toId())
            )
            handler.serverRotationCountry.country = value
        }
    }
}
