/*
 * Backs a profile search screen: it builds the search form from saved or stored search data,
 * answers user actions and rebuilds the derived UI state in one reducer. At init the form is
 * rebuilt from the SavedStateHandle copy or the repository copy, fitted to the searched gender,
 * and narrowed by VIP limits when the profile is not VIP. handleAction turns each SearchAction
 * into StateUpdate values, Effects, repository calls and background refreshes. reduce applies each
 * StateUpdate and recomputes filter items, filter counts and city suggestions. Each form change it
 * applies is also written back to the SavedStateHandle, so the form survives process recreation.
 * While the advanced sheet is open, edits go to a draft copy that is committed or dropped when the
 * sheet closes.
 */
package app.search.focus

import android.app.Application

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import java.util.Locale

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.launch

import mint.dating.R

import app.links.TimeTrackerStore
import ru.dalmenix.structures.CountryMap
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.SearchData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.repositories.SearchRepository
import ru.dalmenix.search2.dao.CurrentProfileProvider
import ru.dalmenix.search2.utils.MetricaRepository
import ru.dalmenix.search2.utils.OrientationUtils
import org.quanotro.utils.ServiceLocator

import app.links.ServiceDelegate
import app.ui.flags.MviViewModel
import search.filters.AdvancedMultiChoiceKey
import search.filters.AdvancedSingleChoiceKey
import search.filters.SearchChoiceOption
import search.filters.SearchCountryOption
import search.filters.SearchCountryOptionUi
import search.filters.SearchMainFormState
import search.filters.SearchMainStateUi
import search.filters.SearchMainStateUi.Effect
import search.filters.SearchMainStateUi.SearchAction
import search.filters.SearchMainStateUi.StateUpdate
import search.filters.SearchOptionUi
import search.filters.SearchRateCardUi
import search.filters.SearchSheet

/**
 * The VIP flag is read through ServiceLocator in the superclass constructor argument because this class's
 * delegated properties cannot be referenced before the superclass is constructed. The
 * advanced-filters flag comes from SavedStateHandle, so an open sheet is reopened after
 * recreation.
 */
class ProfileSearchViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle
) : MviViewModel<SearchMainStateUi, StateUpdate, SearchAction, Effect>(
    application,
    SearchMainStateUi(
        isAdvancedParamsVisible = savedStateHandle.get<Boolean>(SHOW_ADVANCED_ARG) ?: false,
        isVipSearchAvailable = ServiceLocator.getService(CurrentProfileProvider::class.java)
            .currentProfile.profileInfo.vip
    )
) {

    private val searchRepository by ServiceDelegate(SearchRepository::class.java)
    private val currentProfileProvider by ServiceDelegate(CurrentProfileProvider::class.java)
    private val metricaRepository by ServiceDelegate(MetricaRepository::class.java)
    private val timeTrackerFactory by ServiceDelegate(TimeTrackerStore::class.java)
    /**
     * createGroup runs on first use of timeTracker, which is the OnResume branch. The group is
     * named after this class's simple name, so the SEARCH_POSITION_DELTA_TAG timestamps belong to
     * this screen's group.
     */
    private val timeTracker by lazy { timeTrackerFactory.createGroup(ProfileSearchViewModel::class.java.simpleName) }

    init {
        // Runs before the form is built, so the first emitted state already carries the current
        // connectivity.
        makeChange(StateUpdate.ChangeNetworkConnectionAvailable(isConnected()))
        val profileData = currentProfileProvider.currentProfile
        // Each entry in the CountryMap list becomes an option with its flag drawable. Entries keep
        // the map's order, and that order decides the firstOrNull fallback below.
        val allCountryOptions = CountryMap.instance().idNameDatas().map {
            val itemCountry = Country.fromId(it.id)!!
            SearchCountryOption(
                icon = CountryMap.instance().drawableByCountry(ru.dalmenix.structures.enums.Country.fromId(itemCountry.toId())),
                label = it.name,
                country = itemCountry
            )
        }
        // A Russian profile is not offered Ukraine, and a Ukrainian profile is not offered Russia.
        // Every other profile country sees the full list.
        val resolvedCountryOptions = when (profileData.profileInfo.country) {
            Country.Russia -> allCountryOptions.filter { it.country != Country.Ukraine }
            Country.Ukraine -> allCountryOptions.filter { it.country != Country.Russia }
            else -> allCountryOptions
        }
        // The SavedStateHandle copy is written by reduce on every form change, so it wins over the
        // repository copy. The repository copy is read only when nothing was saved for this
        // screen.
        var restoredSearchData = savedStateHandle.get<SearchData>(SAVED_SEARCH_DATA_ARG)
        if (restoredSearchData == null) {
            restoredSearchData = searchRepository.getSearchData()
        }
        // Goal ids 7 and 8 are dropped from the restored lists. loadGroupOptions disables the same
        // two ids for Goals, so a restored goal can never point at an option that is not shown.
        restoredSearchData?.goals?.remove(7)
        restoredSearchData?.goals?.remove(8)
        // The searched gender is always reset to the opposite of the profile's gender. Any gender
        // saved in the search data is ignored here.
        val oppositeGender = profileData.profileInfo.gender.opposite()!!
        val countryCodes = resolvedCountryOptions.map { it.country }.toSet()
        // Country fallback chain. The restored country is used if its id is not 0 and it is still
        // offered. Otherwise the profile country is used if it is offered, then the first offered
        // option, then the profile country anyway. Example: a Russian profile whose saved country
        // is Ukraine gets Russia, because Ukraine was filtered out of the options.
        val resolvedCountry = restoredSearchData?.countryData?.takeIf { it.id != 0 }?.id?.let(Country::fromId)?.takeIf(countryCodes::contains)
            ?: profileData.profileInfo.country.takeIf(countryCodes::contains)
            ?: resolvedCountryOptions.firstOrNull()?.country
            ?: profileData.profileInfo.country
        // Both saved ages must be positive, or the default range is used. With startAge 25 and
        // stopAge 0, the profile-based default is used rather than a half-saved range.
        val resolvedAgeRange = if ((restoredSearchData?.startAge ?: 0) <= 0 || (restoredSearchData?.stopAge ?: 0) <= 0) {
            getDefaultAgeRange(profileData)
        } else {
            restoredSearchData!!.startAge..restoredSearchData.stopAge
        }
        // Missing data takes these defaults: no cities, online only, photo required only for a
        // female profile, and 0 or empty for every advanced filter. Sets keep the saved list order
        // because toSet builds ordered sets.
        val sanitizedFormState = SearchMainFormState(
            selectedGender = oppositeGender,
            ageRange = resolvedAgeRange,
            selectedCountry = resolvedCountry!!,
            selectedCities = restoredSearchData?.citiesDatas?.toList() ?: emptyList(),
            nowOnline = restoredSearchData?.nowOnline ?: true,
            withPhoto = restoredSearchData?.withPhoto ?: (profileData.profileInfo.gender == Gender.Female),
            orientation = restoredSearchData?.orientation ?: 0,
            children = restoredSearchData?.children ?: 0,
            goals = restoredSearchData?.goals?.toSet() ?: emptySet(),
            family = restoredSearchData?.family?.toSet() ?: emptySet(),
            interests = restoredSearchData?.interests?.toSet() ?: emptySet(),
            character = restoredSearchData?.character?.toSet() ?: emptySet(),
            zodiac = restoredSearchData?.zodiac ?: 0,
            body = restoredSearchData?.body ?: 0,
            housing = restoredSearchData?.housing ?: 0,
            transport = restoredSearchData?.transport ?: 0,
            education = restoredSearchData?.education ?: 0,
            finance = restoredSearchData?.finance ?: 0,
            partnerPri = restoredSearchData?.partnerPri?.toSet() ?: emptySet()
        )
        // A searched gender of Unknown is treated as Female. This choice picks the gender-specific
        // family, character and orientation option lists used below.
        val effectiveGender = if (sanitizedFormState.selectedGender == Gender.Unknown) {
            Gender.Female
        } else {
            sanitizedFormState.selectedGender
        }
        // Orientation ids 2 and 4 are swapped depending on the searched gender
        val resolvedOrientation = when {
            effectiveGender == Gender.Male && sanitizedFormState.orientation == 4 -> 2
            effectiveGender == Gender.Female && sanitizedFormState.orientation == 2 -> 4
            else -> sanitizedFormState.orientation
        }
        // Valid ids come from the same option loaders the sheet uses. A saved id that the current
        // gender's lists do not offer is dropped, rather than shown without a label.
        val validOrientationIds = loadOptions(AdvancedSingleChoiceKey.Orientation, effectiveGender).map { it.id }.toSet()
        val validFamilyIds = loadGroupOptions(AdvancedMultiChoiceKey.Family, effectiveGender)
        val validCharacterIds = loadGroupOptions(AdvancedMultiChoiceKey.Character, effectiveGender)
        // Example: a male search with saved orientation 4 becomes 2. If 2 is one of the male
        // orientation options it is kept; otherwise it becomes 0. Family and character ids missing
        // from the gender's arrays are removed in the same step.
        var normalizedFormState = sanitizedFormState.copy(
            selectedGender = effectiveGender,
            orientation = if (resolvedOrientation in validOrientationIds) resolvedOrientation else 0,
            goals = sanitizedFormState.goals - setOf(7, 8),
            family = intersectIds(sanitizedFormState.family, validFamilyIds),
            character = intersectIds(sanitizedFormState.character, validCharacterIds)
        )
        // A non-VIP profile starts with its VIP-only filters cleared and its country forced to the
        // profile country. Its age range is reset to the default when it lies outside ten years of
        // the profile age.
        if (!profileData.profileInfo.vip) {
            normalizedFormState = applyVipLimits(normalizedFormState, profileData)
        }
        val initialProfileRateState = buildProfileHeader(profileData)
        // One update installs the form, header, country options and profile country together.
        // reduce then builds filter items and persists the form from a consistent state.
        makeChange(
            StateUpdate.InitializeSearchState(
                formState = normalizedFormState,
                profileRateState = initialProfileRateState,
                countryOptions = ArrayList(resolvedCountryOptions),
                profileCountry = profileData.profileInfo.country
            )
        )
    }

    override fun onConnectivityChanged(isAvailable: Boolean) {
        makeChange(StateUpdate.ChangeNetworkConnectionAvailable(isAvailable))
    }

    /**
     * An error state makes the network count as unavailable, the same test as isConnected().
     */
    override fun onErrorStateChanged(isError: Boolean) {
        makeChange(StateUpdate.ChangeNetworkConnectionAvailable(isConnected()))
    }

    /**
     * Both public entry points forward the action to the base class dispatch unchanged.
     */
    fun dispatchAction(action: SearchAction) {
        dispatch(action)
    }

    fun onAction(action: SearchAction) {
        dispatch(action)
    }

    /**
     * These keys name the advanced sections, for example "single:Education" or "multi:Interests".
     * They serve as item ids, as expanded-section ids and as the ordering keys in
     * collectFilterKeys. The prefix keeps the single and multi keys apart even where the enum
     * names match, such as Family.
     */
    private fun key(key: AdvancedSingleChoiceKey): String = "single:" + key.name

    private fun key(key: AdvancedMultiChoiceKey): String = "multi:" + key.name

    /**
     * Each non-default filter counts as one, however many ids a multi-choice set holds. Example:
     * goals {1, 3}, body 2 and a non-zero orientation while orientation is hidden give 2. Country,
     * cities, age, online and photo are never counted.
     */
    fun countFilters(state: SearchMainFormState): Int = listOf(
        state.zodiac != 0,
        state.goals.isNotEmpty(),
        state.family.isNotEmpty(),
        state.children != 0,
        state.education != 0,
        state.partnerPri.isNotEmpty(),
        state.body != 0,
        state.housing != 0,
        state.finance != 0,
        state.transport != 0,
        state.character.isNotEmpty(),
        state.interests.isNotEmpty(),
        OrientationUtils.shouldShowOrientation() && state.orientation != 0
    ).count { it }

    /**
     * The id is looked up in the gender's option list. Id 0 resolves to the label at array index
     * 0, because single-choice lists keep index 0. An id missing from the list falls back to the
     * "nil" string.
     */
    fun labelFor(key: AdvancedSingleChoiceKey, id: Int, gender: Gender): String =
        loadOptions(key, gender).firstOrNull { it.id == id }?.label ?: str(R.string.selection_spinner_nil)

    /**
     * Labels are joined in option-list order, not selection order. Interests and Character
     * therefore come out alphabetically. If every selected id is unknown to the current list, the
     * "nil" string is shown as if nothing were selected.
     */
    fun joinedLabels(key: AdvancedMultiChoiceKey, ids: Set<Int>, gender: Gender): String {
        if (ids.isEmpty()) {
            return str(R.string.selection_spinner_nil)
        }
        val labels = loadGroupOptions(key, gender).filter { it.id in ids }.map { it.label }
        if (labels.isEmpty()) {
            return str(R.string.selection_spinner_nil)
        }
        return labels.joinToString()
    }

    /**
     * The restriction is shown at most once until the next ChangeAgeRange, because only
     * UpdateAgeRange resets isAgeRangeVipDialogShown. The requested range is still stored, with
     * isAgeRangeEnabled set to false.
     */
    private fun showAgeRestriction(state: SearchMainStateUi, requestedRange: IntRange) {
        if (state.isAgeRangeVipDialogShown) {
            return
        }
        makeChange(StateUpdate.ChangeAgeRangeVipDialogShown())
        makeChange(StateUpdate.ChangeFormState(state.formState.copy(ageRange = requestedRange, isAgeRangeEnabled = false)))
        sendEvent(Effect.ShowAgeRangeVipDialog(requestedRange))
    }

    /**
     * A second press on the same id removes it. Kotlin's set plus and minus keep insertion order,
     * and the partner-priority rule relies on that order.
     */
    private fun toggle(original: Set<Int>, id: Int): Set<Int> =
        if (id in original) original - id else original + id

    /**
     * A city already in the list by id is ignored. A city added at MAX_CITIES is also dropped with
     * no message. A successful add clears the query and stops the search progress, then resets the
     * city filter with an empty query.
     */
    private fun addCity(state: SearchMainStateUi, city: IdNameData) {
        val formState = state.formState
        if (formState.selectedCities.any { it.id == city.id }) {
            return
        }
        if (formState.selectedCities.size < MAX_CITIES) {
            makeChange(
                StateUpdate.ChangeCitySearchState(
                    state.formState.copy(cityQuery = "", selectedCities = state.formState.selectedCities + city),
                    isSearchInProgress = false
                )
            )
            sendEvent(Effect.UpdateCityFilter(formState.selectedCountry, ""))
        }
    }

    /**
     * `state` is the snapshot taken when the action was handled. Branches that launch coroutines
     * later read stateFlow.value instead, because the state may change before those coroutines
     * run.
     */
    override suspend fun handleAction(state: SearchMainStateUi, action: SearchAction) {
        when (action) {
            // Writes the live form to the repository, including edits not yet searched. This is
            // the copy init falls back on when the SavedStateHandle holds no data.
            SearchAction.SaveCurrentSearchData -> searchRepository.saveSearchData(toSearchData(stateFlow.value.formState))
            SearchAction.OnResume -> {
                // The header is rebuilt from the locally cached profile on every resume. The
                // network rate card refresh below may replace it later.
                makeChange(StateUpdate.ChangeProfileRateState(buildProfileHeader(currentProfileProvider.currentProfile)))
                viewModelScope.launch {
                    refreshVipState()
                }
                // The search position delta is requested at most once every ten minutes
                if (!timeTracker.isRecent(600000L, "SEARCH_POSITION_DELTA_TAG")) {
                    // The time is recorded before the fetch is launched. A failed request is
                    // therefore not retried until ten minutes have passed.
                    timeTracker.recordTime("SEARCH_POSITION_DELTA_TAG")
                    viewModelScope.launch {
                        refreshRateCard()
                    }
                }
            }
            // The country sheet gets the options built at init, the current choice and the profile
            // country. Restriction and VIP handling then come back as the separate actions below.
            SearchAction.CountryClicked -> makeChange(
                StateUpdate.ChangeDialogState(
                    SearchSheet.CountrySheet(
                        state.countryOptions.map { SearchCountryOptionUi(it.country, it.label, it.icon) },
                        state.formState.selectedCountry,
                        state.profileCountry
                    )
                )
            )
            SearchAction.CountryRestrictionShown -> metricaRepository.countrySelectorTap()
            SearchAction.CountryVipClicked -> {
                metricaRepository.countrySelectorVip()
                sendEvent(Effect.OpenVip)
            }
            is SearchAction.CountrySelected -> {
                makeChange(StateUpdate.ChangeDialogState(null))
                // Picking the same country only closes the sheet. A different country clears the
                // cities and the query, because the cities belong to the old country.
                if (action.country != state.formState.selectedCountry) {
                    val formState = state.formState.copy(
                        selectedCountry = action.country,
                        cityQuery = "",
                        selectedCities = emptyList()
                    )
                    makeChange(StateUpdate.ChangeCitySearchState(formState, isSearchInProgress = false))
                    sendEvent(Effect.UpdateCityFilter(action.country, ""))
                }
            }
            is SearchAction.CityQueryChanged -> {
                // The raw query is stored so the text field keeps the user's spaces. Searching
                // starts only at two trimmed characters. Example: " M " trims to "M", so progress
                // stays false and an empty query goes to the city filter.
                val trimmedQuery = action.query.trim()
                val formState = state.formState.copy(cityQuery = action.query)
                makeChange(StateUpdate.ChangeCitySearchState(formState, isSearchInProgress = trimmedQuery.length >= 2))
                sendEvent(Effect.UpdateCityFilter(state.formState.selectedCountry, if (trimmedQuery.length >= 2) trimmedQuery else ""))
            }
            is SearchAction.CitySuggestionClicked -> addCity(state, action.city)
            is SearchAction.CityRemoveClicked -> {
                val formState = state.formState.copy(
                    selectedCities = state.formState.selectedCities.filter { it.id != action.city.id }
                )
                makeChange(StateUpdate.ChangeFormState(formState))
            }
            is SearchAction.CitySuggestionsChanged -> {
                val cities = action.citySuggestions
                // A single match for a typed query is added right away
                val selectedCities = state.formState.selectedCities
                // A single suggestion is added right away only for a non-blank query. The city
                // must also not be selected yet and there must be room for it. Otherwise the list
                // is stored and the user picks.
                val singleCity = if (!state.formState.cityQuery.trim().isBlank() && cities.size == 1 &&
                    selectedCities.none { it.id == cities.single().id } && selectedCities.size < MAX_CITIES
                ) cities.single() else null
                if (singleCity != null) {
                    addCity(state, singleCity)
                } else {
                    makeChange(StateUpdate.ChangeRawCitySuggestions(cities))
                }
            }
            is SearchAction.CityInputFocusChanged -> makeChange(StateUpdate.ChangeCityInputFocused(action.isFocused))
            is SearchAction.NowOnlineChanged -> makeChange(
                StateUpdate.ChangeFormState(state.formState.copy(nowOnline = action.checked))
            )
            is SearchAction.WithPhotoChanged -> makeChange(
                StateUpdate.ChangeFormState(state.formState.copy(withPhoto = action.checked))
            )
            is SearchAction.AgeRangeVipDialogClosed -> {
                // Without VIP, both ends are clamped to the profile age plus or minus MAX_AGE_DIFF
                // before the slider is enabled again. Example: age 30 and a requested range of
                // 15..50 become 20..40. min and max keep the range ascending after clamping.
                var ageRange = action.ageRange
                val profileInfo = currentProfileProvider.currentProfile.profileInfo
                if (!profileInfo.vip) {
                    val minAge = profileInfo.age - MAX_AGE_DIFF
                    val maxAge = profileInfo.age + MAX_AGE_DIFF
                    val from = ageRange.first.coerceIn(minAge, maxAge)
                    val to = ageRange.last.coerceIn(minAge, maxAge)
                    ageRange = min(from, to)..max(from, to)
                }
                makeChange(StateUpdate.CloseAgeRangeVipDialog(state.formState.copy(ageRange = ageRange, isAgeRangeEnabled = true)))
            }
            SearchAction.AdvancedSearchClicked -> {
                savedStateHandle[SHOW_ADVANCED_ARG] = true
                val formState = state.formState
                // The sheet opens with filled VIP sections expanded, kept in collectFilterKeys
                // order. Example: with body 2 and interests {5}, "single:Body" and
                // "multi:Interests" start expanded.
                val expandedAdvancedVipSectionIds = collectFilterKeys(formState).filter { filterKey ->
                    when (filterKey) {
                        key(AdvancedSingleChoiceKey.Education) -> formState.education != 0
                        key(AdvancedMultiChoiceKey.PartnerPriorities) -> formState.partnerPri.isNotEmpty()
                        key(AdvancedSingleChoiceKey.Body) -> formState.body != 0
                        key(AdvancedSingleChoiceKey.Housing) -> formState.housing != 0
                        key(AdvancedSingleChoiceKey.Finance) -> formState.finance != 0
                        key(AdvancedSingleChoiceKey.Transport) -> formState.transport != 0
                        key(AdvancedMultiChoiceKey.Character) -> formState.character.isNotEmpty()
                        key(AdvancedMultiChoiceKey.Interests) -> formState.interests.isNotEmpty()
                        else -> false
                    }
                }.toSet()
                // The committed form becomes the draft. Later advanced edits change only the draft
                // until the sheet is saved or dismissed.
                makeChange(StateUpdate.OpenAdvancedFiltersSheet(formState, expandedAdvancedVipSectionIds))
                viewModelScope.launch {
                    // VIP status is checked again each time the sheet opens. The lock state of the
                    // VIP sections then follows the server.
                    refreshVipState()
                }
            }
            SearchAction.DialogDismissed -> {
                // The null form state tells CloseAdvancedFiltersSheet to keep the committed form
                // and drop the draft. Nothing is written to the saved search data.
                savedStateHandle[SHOW_ADVANCED_ARG] = false
                makeChange(StateUpdate.CloseAdvancedFiltersSheet(null))
            }
            is SearchAction.AdvancedSingleChoiceSelected -> {
                // While the advanced sheet is open, edits go to advancedDraftFormState. That copy
                // reaches formState only through AdvancedFiltersSaveClicked, and DialogDismissed
                // discards it.
                val formState = state.advancedDraftFormState ?: state.formState
                // Selecting the current value again clears it
                val selectedId = when (action.key) {
                    AdvancedSingleChoiceKey.Orientation -> if (formState.orientation == action.id) 0 else action.id
                    AdvancedSingleChoiceKey.Children -> if (formState.children == action.id) 0 else action.id
                    AdvancedSingleChoiceKey.Family -> 0
                    AdvancedSingleChoiceKey.Zodiac -> if (formState.zodiac == action.id) 0 else action.id
                    AdvancedSingleChoiceKey.Body -> if (formState.body == action.id) 0 else action.id
                    AdvancedSingleChoiceKey.Housing -> if (formState.housing == action.id) 0 else action.id
                    AdvancedSingleChoiceKey.Transport -> if (formState.transport == action.id) 0 else action.id
                    AdvancedSingleChoiceKey.Education -> if (formState.education == action.id) 0 else action.id
                    AdvancedSingleChoiceKey.Finance -> if (formState.finance == action.id) 0 else action.id
                }
                val updatedState = when (action.key) {
                    AdvancedSingleChoiceKey.Orientation -> formState.copy(orientation = selectedId)
                    AdvancedSingleChoiceKey.Children -> formState.copy(children = selectedId)
                    AdvancedSingleChoiceKey.Family -> formState
                    AdvancedSingleChoiceKey.Zodiac -> formState.copy(zodiac = selectedId)
                    AdvancedSingleChoiceKey.Body -> formState.copy(body = selectedId)
                    AdvancedSingleChoiceKey.Housing -> formState.copy(housing = selectedId)
                    AdvancedSingleChoiceKey.Transport -> formState.copy(transport = selectedId)
                    AdvancedSingleChoiceKey.Education -> formState.copy(education = selectedId)
                    AdvancedSingleChoiceKey.Finance -> formState.copy(finance = selectedId)
                }
                // The same routing as below: while a draft exists only it changes, and the
                // committed form, filter count and saved data stay as they were.
                if (state.advancedDraftFormState != null) {
                    makeChange(StateUpdate.ChangeAdvancedDraftFormState(updatedState))
                } else {
                    makeChange(StateUpdate.ChangeFormState(updatedState))
                }
            }
            is SearchAction.AdvancedMultiChoiceToggled -> {
                val formState = state.advancedDraftFormState ?: state.formState
                val updatedState = when (action.key) {
                    AdvancedMultiChoiceKey.Goals -> formState.copy(goals = toggle(formState.goals, action.id))
                    AdvancedMultiChoiceKey.Family -> formState.copy(family = toggle(formState.family, action.id))
                    AdvancedMultiChoiceKey.Interests -> formState.copy(interests = toggle(formState.interests, action.id))
                    AdvancedMultiChoiceKey.Character -> formState.copy(character = toggle(formState.character, action.id))
                    // Only the two most recently chosen partner priorities are kept
                    AdvancedMultiChoiceKey.PartnerPriorities -> formState.copy(
                        partnerPri = toggle(formState.partnerPri, action.id).toList().takeLast(2).toSet()
                    )
                }
                if (state.advancedDraftFormState != null) {
                    makeChange(StateUpdate.ChangeAdvancedDraftFormState(updatedState))
                } else {
                    makeChange(StateUpdate.ChangeFormState(updatedState))
                }
            }
            is SearchAction.AdvancedVipSectionClicked -> {
                val keys = state.expandedAdvancedVipSectionIds
                // Only the expanded state of one VIP section changes. The draft and form values
                // stay the same, and reduce rebuilds the items with the new set.
                val updatedKeys = if (action.sectionId in keys) keys - action.sectionId else keys + action.sectionId
                makeChange(StateUpdate.ChangeExpandedAdvancedVipSectionIds(LinkedHashSet(updatedKeys)))
            }
            is SearchAction.AdvancedMultiChoiceResetClicked -> {
                val formState = state.advancedDraftFormState ?: state.formState
                val updatedState = when (action.key) {
                    AdvancedMultiChoiceKey.Goals -> formState.copy(goals = emptySet())
                    AdvancedMultiChoiceKey.Family -> formState.copy(family = emptySet())
                    AdvancedMultiChoiceKey.Interests -> formState.copy(interests = emptySet())
                    AdvancedMultiChoiceKey.Character -> formState.copy(character = emptySet())
                    AdvancedMultiChoiceKey.PartnerPriorities -> formState.copy(partnerPri = emptySet())
                }
                if (state.advancedDraftFormState != null) {
                    makeChange(StateUpdate.ChangeAdvancedDraftFormState(updatedState))
                } else {
                    makeChange(StateUpdate.ChangeFormState(updatedState))
                }
            }
            SearchAction.AdvancedFiltersResetClicked -> {
                // Every advanced filter goes back to 0 or empty. Country, cities, age range,
                // online and photo stay as they were.
                val updatedState = (state.advancedDraftFormState ?: state.formState).copy(
                    orientation = 0,
                    children = 0,
                    goals = emptySet(),
                    family = emptySet(),
                    interests = emptySet(),
                    character = emptySet(),
                    zodiac = 0,
                    body = 0,
                    housing = 0,
                    transport = 0,
                    education = 0,
                    finance = 0,
                    partnerPri = emptySet()
                )
                if (state.advancedDraftFormState != null) {
                    makeChange(StateUpdate.ChangeAdvancedDraftFormState(updatedState))
                } else {
                    makeChange(StateUpdate.ChangeFormState(updatedState))
                }
            }
            SearchAction.AdvancedFiltersSaveClicked -> {
                val formState = state.advancedDraftFormState ?: state.formState
                // The advanced flag is cleared before the draft is committed, so a recreated
                // screen does not reopen the sheet. Without a draft, the current form is committed
                // as is.
                savedStateHandle[SHOW_ADVANCED_ARG] = false
                makeChange(StateUpdate.CloseAdvancedFiltersSheet(formState))
            }
            is SearchAction.SearchProfilesClicked -> {
                // The range is checked against the profile age plus or minus MAX_AGE_DIFF, with no
                // 18 to 70 bounds. Example: age 30 allows 20..40, so 22..45 shows the restriction
                // and no results open. The search data sent is the action's, not the stored form.
                val ageRange = action.ageRange
                val profileInfo = currentProfileProvider.currentProfile.profileInfo
                if (!profileInfo.vip) {
                    if (ageRange.first < profileInfo.age - MAX_AGE_DIFF) {
                        showAgeRestriction(state, ageRange)
                        return
                    }
                    if (ageRange.last > profileInfo.age + MAX_AGE_DIFF) {
                        showAgeRestriction(state, ageRange)
                        return
                    }
                }
                sendEvent(Effect.OpenSearchResults(action.searchData))
            }
            SearchAction.ProfileUpClicked -> sendEvent(Effect.OpenProfileUp)
            SearchAction.SearchByIdClicked -> sendEvent(Effect.OpenSearchById)
            SearchAction.VipStubClicked -> sendEvent(Effect.OpenVip)
            // The counter only grows. Each focus gives a new value that the UI can react to, even
            // when the field is focused again.
            SearchAction.CityInputFocused -> makeChange(StateUpdate.IncrementCityInputScrollToken)
            is SearchAction.AgeRangeChanged -> makeChange(
                StateUpdate.ChangeFormState(state.formState.copy(ageRange = action.ageRange))
            )
            is SearchAction.AgeRangeChangeFinished -> {
                // The same age limits as a search, but here they only show the restriction when
                // the slider is released. A range inside the limits does nothing.
                val ageRange = action.ageRange
                val profileInfo = currentProfileProvider.currentProfile.profileInfo
                if (!profileInfo.vip) {
                    if (ageRange.first >= profileInfo.age - MAX_AGE_DIFF) {
                        if (ageRange.last > profileInfo.age + MAX_AGE_DIFF) {
                            showAgeRestriction(state, ageRange)
                        }
                    } else {
                        showAgeRestriction(state, ageRange)
                    }
                }
            }
        }
    }

    /**
     * A pure state step, except that each branch that sets a new form also writes it to the
     * SavedStateHandle. Filter items, filter counts and city suggestions are always derived again
     * here, never taken from the update.
     */
    override suspend fun reduce(state: SearchMainStateUi, update: StateUpdate): SearchMainStateUi = when (update) {
        is StateUpdate.ChangeNetworkConnectionAvailable -> state.copy(isNetworkConnectionAvailable = update.isAvailable)
        is StateUpdate.ApplyVipSearchAvailability -> {
            val formState = update.formState
            // Found cities are only kept while neither the country nor the query changed
            val cityContextChanged = !(formState.selectedCountry == state.formState.selectedCountry && formState.cityQuery == state.formState.cityQuery)
            // When the city context changed, the old suggestions and the progress flag are dropped
            // together. Results that arrive for the old query then cannot show up under the new
            // one.
            val rawCitySuggestions = if (cityContextChanged) emptyList() else state.rawCitySuggestions
            val filtersCount = countFilters(formState)
            // Items show the draft while one exists, but are ordered by the committed form. A
            // section the user is filling in does not jump around while the sheet is open.
            val advancedItems = buildFilterItems(update.advancedDraftFormState ?: formState, update.isAvailable, state.expandedAdvancedVipSectionIds, formState)
            val newState = state.copy(
                isVipSearchAvailable = update.isAvailable,
                formState = formState,
                advancedItems = advancedItems,
                selectedAdvancedFiltersCount = filtersCount,
                advancedDraftFormState = update.advancedDraftFormState,
                rawCitySuggestions = rawCitySuggestions,
                citySuggestions = rawCitySuggestions.filter { city -> formState.selectedCities.none { it.id == city.id } },
                isCitySearchInProgress = if (cityContextChanged) false else state.isCitySearchInProgress
            )
            savedStateHandle[SAVED_SEARCH_DATA_ARG] = toSearchData(formState)
            newState
        }
        is StateUpdate.ChangeFormState -> {
            val formState = update.formState
            val filtersCount = countFilters(formState)
            val advancedItems = buildFilterItems(state.advancedDraftFormState ?: formState, state.isVipSearchAvailable, state.expandedAdvancedVipSectionIds, formState)
            val newState = state.copy(
                formState = formState,
                advancedItems = advancedItems,
                selectedAdvancedFiltersCount = filtersCount,
                citySuggestions = state.rawCitySuggestions.filter { city -> formState.selectedCities.none { it.id == city.id } }
            )
            savedStateHandle[SAVED_SEARCH_DATA_ARG] = toSearchData(formState)
            newState
        }
        is StateUpdate.ChangeProfileRateState -> state.copy(profileRateState = update.profileRateState)
        is StateUpdate.ChangeAdvancedDraftFormState -> state.copy(
            advancedItems = buildFilterItems(update.formState ?: state.formState, state.isVipSearchAvailable, state.expandedAdvancedVipSectionIds, state.formState),
            advancedDraftFormState = update.formState
        )
        is StateUpdate.ChangeExpandedAdvancedVipSectionIds -> state.copy(
            advancedItems = buildFilterItems(state.advancedDraftFormState ?: state.formState, state.isVipSearchAvailable, update.sectionIds, state.formState),
            expandedAdvancedVipSectionIds = update.sectionIds
        )
        is StateUpdate.ChangeDialogState -> state.copy(dialogState = update.dialogState)
        is StateUpdate.ChangeCitySearchState -> {
            val formState = update.formState
            val rawCitySuggestions = update.citySuggestions
            // Suggestions are whatever the update carries; callers build this update without
            // passing them. The progress flag comes straight from the caller.
            val newState = state.copy(
                formState = formState,
                rawCitySuggestions = rawCitySuggestions,
                citySuggestions = rawCitySuggestions.filter { city -> formState.selectedCities.none { it.id == city.id } },
                isCitySearchInProgress = update.isSearchInProgress
            )
            savedStateHandle[SAVED_SEARCH_DATA_ARG] = toSearchData(formState)
            newState
        }
        is StateUpdate.ChangeRawCitySuggestions -> {
            val cities = update.citySuggestions
            state.copy(
                rawCitySuggestions = cities,
                citySuggestions = cities.filter { city -> state.formState.selectedCities.none { it.id == city.id } },
                isCitySearchInProgress = false
            )
        }
        is StateUpdate.ChangeCityInputFocused -> state.copy(isCityInputFocused = update.isFocused)
        is StateUpdate.InitializeSearchState -> {
            val formState = update.formState
            val filtersCount = countFilters(formState)
            // Expanded sections start empty, so every VIP section starts collapsed after init.
            val advancedItems = buildFilterItems(formState, state.isVipSearchAvailable, emptySet(), formState)
            val newState = state.copy(
                formState = formState,
                profileRateState = update.profileRateState,
                countryOptions = update.countryOptions,
                profileCountry = update.profileCountry,
                advancedItems = advancedItems,
                selectedAdvancedFiltersCount = filtersCount,
                citySuggestions = state.rawCitySuggestions.filter { city -> formState.selectedCities.none { it.id == city.id } }
            )
            savedStateHandle[SAVED_SEARCH_DATA_ARG] = toSearchData(formState)
            newState
        }
        is StateUpdate.OpenAdvancedFiltersSheet -> state.copy(
            isAdvancedParamsVisible = true,
            advancedItems = buildFilterItems(update.draftFormState, state.isVipSearchAvailable, update.expandedVipSectionIds, state.formState),
            advancedDraftFormState = update.draftFormState,
            expandedAdvancedVipSectionIds = update.expandedVipSectionIds,
            dialogState = SearchSheet.AdvancedFiltersSheet
        )
        is StateUpdate.CloseAdvancedFiltersSheet -> {
            // Closing always collapses every section and drops the draft. The form is replaced
            // only when a committed draft was passed.
            val formState = update.formState ?: state.formState
            val filtersCount = countFilters(formState)
            val advancedItems = buildFilterItems(formState, state.isVipSearchAvailable, emptySet(), formState)
            val newState = state.copy(
                isAdvancedParamsVisible = false,
                formState = formState,
                advancedItems = advancedItems,
                selectedAdvancedFiltersCount = filtersCount,
                advancedDraftFormState = null,
                expandedAdvancedVipSectionIds = emptySet(),
                dialogState = null,
                citySuggestions = state.rawCitySuggestions.filter { city -> formState.selectedCities.none { it.id == city.id } }
            )
            // Only a commit is persisted. A dismiss leaves the saved search data as the last
            // committed form wrote it.
            if (update.formState != null) {
                savedStateHandle[SAVED_SEARCH_DATA_ARG] = toSearchData(update.formState)
            }
            newState
        }
        is StateUpdate.CloseAgeRangeVipDialog -> {
            val formState = update.formState
            val filtersCount = countFilters(formState)
            val advancedItems = buildFilterItems(state.advancedDraftFormState ?: formState, state.isVipSearchAvailable, state.expandedAdvancedVipSectionIds, formState)
            val newState = state.copy(
                formState = formState,
                advancedItems = advancedItems,
                selectedAdvancedFiltersCount = filtersCount,
                citySuggestions = state.rawCitySuggestions.filter { city -> formState.selectedCities.none { it.id == city.id } },
                isAgeRangeVipDialogShown = false
            )
            savedStateHandle[SAVED_SEARCH_DATA_ARG] = toSearchData(formState)
            newState
        }
        // Starts from the value init gave the state and adds one per CityInputFocused action.
        StateUpdate.IncrementCityInputScrollToken -> state.copy(cityInputScrollToken = state.cityInputScrollToken + 1)
        is StateUpdate.ChangeAgeRangeVipDialogShown -> state.copy(isAgeRangeVipDialogShown = update.isShown)
    }

    /**
     * A failed VIP request changes nothing. A non-VIP user gets the VIP limits on the form and on
     * the open draft; the limited form is saved only when the limits changed it, and a changed
     * country also resets the city filter with an empty query.
     */
    private suspend fun refreshVipState() {
        // A network or parse failure leaves the state, the saved data and the repository
        // untouched.
        val result = runCatching { searchRepository.refreshVip() }
        if (result.isFailure) return
        val isVip = result.getOrThrow()
        // The state is read after the request has finished. Edits made while it was running are
        // kept and limited, rather than replaced by an older snapshot.
        val state = stateFlow.value
        val profileData = currentProfileProvider.currentProfile
        // applyVipLimits tests the age against profileInfo.vip, while its field resets run on
        // every call. With isVip false, the VIP-only fields and the country are always reset.
        val formState = if (isVip) state.formState else applyVipLimits(state.formState, profileData)
        val draftFormState = state.advancedDraftFormState?.let {
            if (isVip) it else applyVipLimits(it, profileData)
        }
        // The limited form goes to the repository only when the limits changed it. A changed
        // country also resets the city filter, because applyVipLimits cleared the cities.
        if (!isVip && formState != state.formState) {
            searchRepository.saveSearchData(toSearchData(formState))
            if (formState.selectedCountry != state.formState.selectedCountry) {
                sendEvent(Effect.UpdateCityFilter(formState.selectedCountry, ""))
            }
        }
        makeChange(StateUpdate.ApplyVipSearchAvailability(isVip, formState, draftFormState))
    }

    /**
     * The rate card changes only when the search position request succeeds.
     */
    private suspend fun refreshRateCard() {
        // A null position result changes nothing, just like a failure.
        runCatching { searchRepository.fetchSearchPosition() }.onSuccess { profileData ->
            if (profileData != null) {
                makeChange(StateUpdate.ChangeProfileRateState(buildProfileHeader(profileData)))
            }
        }
    }

    fun str(@StringRes resId: Int, vararg args: Any): String =
        getApplication<Application>().getString(resId, *args)

    /**
     * Items come in a fixed layout: zodiac, goals, family and children first. Next come the eight
     * VIP sections ordered by normalizedState, then orientation when it is shown. formState
     * supplies the values and gender. isVip locks the VIP sections, and showInfoFor expands them.
     */
    private fun buildFilterItems(
        formState: SearchMainFormState,
        isVip: Boolean,
        showInfoFor: Set<String>,
        normalizedState: SearchMainFormState
    ): List<SearchChoiceOption> {
        val items = ArrayList<SearchChoiceOption>()
        val gender = formState.selectedGender
        items.add(
            SearchChoiceOption.SingleChoice(
                label = str(R.string.edit_profile_info_zodiac),
                key = AdvancedSingleChoiceKey.Zodiac,
                value = labelFor(AdvancedSingleChoiceKey.Zodiac, formState.zodiac, gender),
                selectedId = formState.zodiac,
                options = loadOptions(AdvancedSingleChoiceKey.Zodiac, gender)
            )
        )
        items.add(
            SearchChoiceOption.MultiChoice(
                label = str(R.string.edit_profile_info_goals),
                key = AdvancedMultiChoiceKey.Goals,
                value = joinedLabels(AdvancedMultiChoiceKey.Goals, formState.goals, gender),
                selectedIds = formState.goals,
                options = loadGroupOptions(AdvancedMultiChoiceKey.Goals, gender)
            )
        )
        items.add(
            SearchChoiceOption.MultiChoice(
                label = str(R.string.edit_profile_info_family),
                key = AdvancedMultiChoiceKey.Family,
                value = joinedLabels(AdvancedMultiChoiceKey.Family, formState.family, gender),
                selectedIds = formState.family,
                options = loadGroupOptions(AdvancedMultiChoiceKey.Family, gender)
            )
        )
        items.add(
            SearchChoiceOption.SingleChoice(
                label = str(R.string.edit_profile_info_children),
                key = AdvancedSingleChoiceKey.Children,
                value = labelFor(AdvancedSingleChoiceKey.Children, formState.children, gender),
                selectedId = formState.children,
                options = loadOptions(AdvancedSingleChoiceKey.Children, gender)
            )
        )
        val advancedItems = listOf(
            singleChoiceItem(str(R.string.edit_profile_info_education_hint), AdvancedSingleChoiceKey.Education, formState.education, formState, showInfoFor, isVip),
            multiChoiceItem(str(R.string.edit_search_profile_info_partner_pri), AdvancedMultiChoiceKey.PartnerPriorities, formState.partnerPri, formState, showInfoFor, isVip),
            singleChoiceItem(str(R.string.edit_profile_info_body_hint), AdvancedSingleChoiceKey.Body, formState.body, formState, showInfoFor, isVip),
            singleChoiceItem(str(R.string.edit_profile_info_housing_hint), AdvancedSingleChoiceKey.Housing, formState.housing, formState, showInfoFor, isVip),
            singleChoiceItem(str(R.string.edit_profile_info_finance_hint), AdvancedSingleChoiceKey.Finance, formState.finance, formState, showInfoFor, isVip),
            singleChoiceItem(str(R.string.edit_profile_info_transport_hint), AdvancedSingleChoiceKey.Transport, formState.transport, formState, showInfoFor, isVip),
            multiChoiceItem(str(R.string.edit_profile_info_character), AdvancedMultiChoiceKey.Character, formState.character, formState, showInfoFor, isVip),
            multiChoiceItem(str(R.string.edit_profile_info_interests), AdvancedMultiChoiceKey.Interests, formState.interests, formState, showInfoFor, isVip)
        )
        // Filled filters of the normalized state come first
        val order = collectFilterKeys(normalizedState).withIndex().associateBy({ it.value }, { it.index })
        // Every VIP item id is one of the eight keys in `order`, so each item has an index.
        // Example: with only interests filled in the committed form, Interests sorts first and the
        // rest keep their fixed order.
        items.addAll(advancedItems.sortedBy { order[it.id] })
        // Orientation is added last and only when OrientationUtils allows it. countFilters uses
        // the same check, so a hidden orientation is never counted.
        if (OrientationUtils.shouldShowOrientation()) {
            items.add(
                SearchChoiceOption.SingleChoice(
                    label = str(R.string.edit_profile_info_orientation),
                    key = AdvancedSingleChoiceKey.Orientation,
                    value = labelFor(AdvancedSingleChoiceKey.Orientation, formState.orientation, gender),
                    selectedId = formState.orientation,
                    options = loadOptions(AdvancedSingleChoiceKey.Orientation, gender)
                )
            )
        }
        return items
    }

    /**
     * Returns all eight VIP keys, the filled ones first, each group in the fixed list order.
     * Example: body and interests filled gives Body, Interests, Education, PartnerPriorities,
     * Housing, Finance, Transport, Character.
     */
    private fun collectFilterKeys(state: SearchMainFormState): List<String> {
        val filters = listOf(
            key(AdvancedSingleChoiceKey.Education) to (state.education != 0),
            key(AdvancedMultiChoiceKey.PartnerPriorities) to state.partnerPri.isNotEmpty(),
            key(AdvancedSingleChoiceKey.Body) to (state.body != 0),
            key(AdvancedSingleChoiceKey.Housing) to (state.housing != 0),
            key(AdvancedSingleChoiceKey.Finance) to (state.finance != 0),
            key(AdvancedSingleChoiceKey.Transport) to (state.transport != 0),
            key(AdvancedMultiChoiceKey.Character) to state.character.isNotEmpty(),
            key(AdvancedMultiChoiceKey.Interests) to state.interests.isNotEmpty()
        )
        return filters.filter { it.second }.map { it.first } + filters.filterNot { it.second }.map { it.first }
    }

    companion object {
        /**
         * MAX_AGE_DIFF bounds both the non-VIP range check and the lower end of the default range.
         * MAX_AGE_DIFF_MALE bounds only the upper end of the default for male profiles. MIN_AGE
         * and MAX_AGE clamp only the default.
         */
        private const val MAX_CITIES = 5
        private const val MAX_AGE_DIFF = 10
        private const val MAX_AGE_DIFF_MALE = 5
        private const val MIN_AGE = 18
        private const val MAX_AGE = 70
        private const val SHOW_ADVANCED_ARG = "SHOW_ADVANCED_ARG"
        private const val SAVED_SEARCH_DATA_ARG = "SAVED_SEARCH_DATA"
    }

    private fun buildProfileHeader(profileData: ProfileData): SearchRateCardUi {
        val profileInfo = profileData.profileInfo
        // The place shown is the country name when the rate is counted per country, and the city
        // otherwise.
        val presentation = if (profileInfo.rateAtCountry) {
            CountryMap.instance().nameByCountry(ru.dalmenix.structures.enums.Country.fromId(profileInfo.country.toId()))
        } else {
            profileInfo.city
        }
        val header = when {
            // A rate of 10,000 or more gets a message with only the name. For example, 12,000
            // never reaches the gendered per-country or per-city messages.
            profileInfo.rate >= 10_000 -> str(R.string.searchUserRateAt10000, profileInfo.name)
            profileInfo.rateAtCountry && profileInfo.gender == Gender.Male -> str(
                R.string.searchUserRateAtCountryMale,
                profileInfo.name,
                profileInfo.rate,
                presentation!!
            )
            profileInfo.rateAtCountry && profileInfo.gender == Gender.Female -> str(
                R.string.searchUserRateAtCountryFeMale,
                profileInfo.name,
                profileInfo.rate,
                presentation!!
            )
            profileInfo.gender == Gender.Male -> str(R.string.searchUserRateMale, profileInfo.name, profileInfo.rate, presentation!!)
            else -> str(R.string.searchUserRateFeMale, profileInfo.name, profileInfo.rate, presentation!!)
        }
        return SearchRateCardUi(
            isVisible = !profileInfo.highRate(),
            message = header,
            buttonText = str(R.string.profileUpText)
        )
    }

    private fun multiChoiceItem(
        label: String,
        choice: AdvancedMultiChoiceKey,
        selectedIds: Set<Int>,
        formState: SearchMainFormState,
        showInfoFor: Set<String>,
        isVip: Boolean
    ): SearchChoiceOption.MultiChoice {
        val itemKey = key(choice)
        // Every VIP section is marked isVip. Only isLocked follows the user's VIP status, so a
        // non-VIP user still sees the sections locked.
        return SearchChoiceOption.MultiChoice(
            label = label,
            key = choice,
            value = joinedLabels(choice, selectedIds, formState.selectedGender),
            selectedIds = selectedIds,
            options = loadGroupOptions(choice, formState.selectedGender),
            isVip = true,
            isLocked = !isVip,
            isExpanded = itemKey in showInfoFor,
            id = itemKey
        )
    }

    private fun singleChoiceItem(
        label: String,
        choice: AdvancedSingleChoiceKey,
        selectedId: Int,
        formState: SearchMainFormState,
        showInfoFor: Set<String>,
        isVip: Boolean
    ): SearchChoiceOption.SingleChoice {
        val itemKey = key(choice)
        return SearchChoiceOption.SingleChoice(
            label = label,
            key = choice,
            value = labelFor(choice, selectedId, formState.selectedGender),
            selectedId = selectedId,
            options = loadOptions(choice, formState.selectedGender),
            isVip = true,
            isLocked = !isVip,
            isExpanded = itemKey in showInfoFor,
            id = itemKey
        )
    }

    fun toSearchData(state: SearchMainFormState): SearchData {
        val data = SearchData()
        // The form's gender is sent only when orientation is shown. Otherwise the opposite of the
        // profile's gender is sent, whatever the form holds.
        data.gender = if (OrientationUtils.shouldShowOrientation()) {
            state.selectedGender
        } else {
            currentProfileProvider.currentProfile.profileInfo.gender.opposite()
        }
        data.startAge = state.ageRange.first
        data.stopAge = state.ageRange.last
        // The country goes through CountryMap by id, matching how init reads countryData.id back.
        // Collections are copied into new arrays and lists, so later form changes do not alter the
        // returned data.
        data.countryData = CountryMap.instance().idNameByCountry(ru.dalmenix.structures.enums.Country.fromId(state.selectedCountry.toId()))
        data.citiesDatas = state.selectedCities.toTypedArray()
        data.nowOnline = state.nowOnline
        data.withPhoto = state.withPhoto
        data.orientation = state.orientation
        data.children = state.children
        data.goals = ArrayList(state.goals)
        data.family = ArrayList(state.family)
        data.interests = ArrayList(state.interests)
        data.character = ArrayList(state.character)
        data.zodiac = state.zodiac
        data.body = state.body
        data.housing = state.housing
        data.transport = state.transport
        data.education = state.education
        data.finance = state.finance
        data.partnerPri = ArrayList(state.partnerPri)
        return data
    }

    /**
     * Example: a male aged 30 gets max(18, 20)..min(70, 35) = 20..35. A female aged 25 gets
     * max(18, 15)..min(70, 35) = 18..35.
     */
    private fun getDefaultAgeRange(profileData: ProfileData): IntRange {
        val profileInfo = profileData.profileInfo
        val minAge = max(MIN_AGE, profileInfo.age - MAX_AGE_DIFF)
        val diff = if (profileInfo.gender == Gender.Male) MAX_AGE_DIFF_MALE else MAX_AGE_DIFF
        val maxAge = min(MAX_AGE, profileInfo.age + diff)
        return minAge..maxAge
    }

    /**
     * Keeps the original order and drops ids the current lists do not offer. Example: {2, 9} with
     * options 0 to 5 gives {2}.
     */
    private fun intersectIds(original: Set<Int>, allowedOptions: List<SearchOptionUi>): Set<Int> {
        val allowedIds = allowedOptions.mapTo(hashSetOf()) { it.id }
        return original.filterTo(linkedSetOf()) { it in allowedIds }
    }

    /**
     * Goals, family, children, zodiac and orientation are kept. The other advanced filters are
     * cleared, and the country is forced to the profile's own.
     */
    private fun applyVipLimits(normalizedState: SearchMainFormState, profileData: ProfileData): SearchMainFormState {
        val profileInfo = profileData.profileInfo
        val country = profileInfo.country
        val countryChanged = normalizedState.selectedCountry != country
        var ageRange = normalizedState.ageRange
        if (!profileInfo.vip) {
            // The range is reset to the default, not clamped, when either end leaves profile age
            // plus or minus 10. Example: age 30 with 18..35 resets to the default, because 18 is
            // below 20.
            if (ageRange.first >= profileInfo.age - MAX_AGE_DIFF) {
                if (ageRange.last > profileInfo.age + MAX_AGE_DIFF) {
                    ageRange = getDefaultAgeRange(profileData)
                }
            } else {
                ageRange = getDefaultAgeRange(profileData)
            }
        }
        // Cities and the query are cleared only when the forced country differs from the one
        // selected, so cities in the profile country survive.
        return normalizedState.copy(
            ageRange = ageRange,
            selectedCountry = country!!,
            cityQuery = if (countryChanged) "" else normalizedState.cityQuery,
            selectedCities = if (countryChanged) emptyList() else normalizedState.selectedCities,
            interests = emptySet(),
            character = emptySet(),
            body = 0,
            housing = 0,
            transport = 0,
            education = 0,
            finance = 0,
            partnerPri = emptySet()
        )
    }

    private fun loadOptions(key: AdvancedSingleChoiceKey, gender: Gender): ArrayList<SearchOptionUi> {
        val disabledIds = when (key) {
            // One orientation id is removed, chosen by the searched gender. init uses the same
            // list to reset a saved orientation that is no longer offered.
            AdvancedSingleChoiceKey.Orientation -> setOf(if (gender == Gender.Male) 3 else 1)
            else -> emptySet()
        }
        val arrayRes = when (key) {
            AdvancedSingleChoiceKey.Orientation -> R.array.profile_info_orientation
            AdvancedSingleChoiceKey.Children -> R.array.profile_info_children_yes_no
            AdvancedSingleChoiceKey.Family -> if (gender == Gender.Male) {
                R.array.profile_info_family_male
            } else {
                R.array.profile_info_family_female
            }
            AdvancedSingleChoiceKey.Zodiac -> R.array.profile_info_zodiac
            AdvancedSingleChoiceKey.Body -> R.array.profile_info_body
            AdvancedSingleChoiceKey.Housing -> R.array.profile_info_housing
            AdvancedSingleChoiceKey.Transport -> R.array.profile_info_transport
            AdvancedSingleChoiceKey.Education -> R.array.profile_info_education
            AdvancedSingleChoiceKey.Finance -> R.array.profile_info_finance
        }
        // Single-choice lists keep index 0, so labelFor can resolve id 0.
        return ArrayList(loadStringArray(arrayRes, true, disabledIds))
    }

    private fun loadGroupOptions(key: AdvancedMultiChoiceKey, gender: Gender): List<SearchOptionUi> {
        val arrayRes = when (key) {
            AdvancedMultiChoiceKey.Goals -> R.array.profile_info_goals
            AdvancedMultiChoiceKey.Family -> if (gender == Gender.Male) {
                R.array.profile_info_family_male
            } else {
                R.array.profile_info_family_female
            }
            AdvancedMultiChoiceKey.Interests -> R.array.profile_info_interests
            AdvancedMultiChoiceKey.Character -> if (gender == Gender.Male) {
                R.array.profile_info_character_info_male
            } else {
                R.array.profile_info_character_info_female
            }
            AdvancedMultiChoiceKey.PartnerPriorities -> R.array.profile_info_partner_pri
        }
        // Multi-choice lists drop index 0. Goals also drop ids 7 and 8, the same ids init removes
        // from restored goals.
        val options = loadStringArray(arrayRes, false, if (key == AdvancedMultiChoiceKey.Goals) setOf(7, 8) else emptySet())
        return when (key) {
            // Sorting changes only the display order. Ids stay the array indexes, so saved
            // selections keep pointing at the same entries.
            AdvancedMultiChoiceKey.Interests, AdvancedMultiChoiceKey.Character ->
                options.sortedBy { it.label.lowercase(Locale.getDefault()) }
            else -> options
        }
    }

    private fun loadStringArray(arrayRes: Int, allowZero: Boolean, disabledIds: Set<Int>): List<SearchOptionUi> {
        val labels = getApplication<Application>().resources.getStringArray(arrayRes)
        // Each option's id is its array index, taken before filtering, so removing an option never
        // shifts the ids of the others. The first character of each label is title-cased in the
        // default locale.
        return labels.mapIndexed { index, label ->
            SearchOptionUi(
                index,
                label.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            )
        }.filter { it.id !in disabledIds && (allowZero || it.id != 0) }
    }
}
