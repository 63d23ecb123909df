/*
 * Holds the immutable state of a search filter screen along with three sealed message families.
 * SearchAction describes inputs from the screen. StateUpdate describes changes to apply to the
 * state, and Effect describes one-off outcomes such as opening search results, the profile-up or
 * VIP screens, or an age range VIP dialog. Many StateUpdate variants carry fields named after
 * state fields, such as isAvailable for isNetworkConnectionAvailable or sectionIds for
 * expandedAdvancedVipSectionIds. Each such update therefore names the slice of state it replaces.
 */
package search.filters

import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.SearchData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import java.util.ArrayList
import java.util.LinkedHashSet

/**
 * A fresh instance starts with the network marked available, advanced parameters hidden, VIP
 * search off, no dialog and no advanced draft. The form selects female gender, ages 18 to 70 with
 * both ends inclusive as IntRange, and Russia, which is also the default profile country. A null
 * advancedDraftFormState means no draft exists. Raw and displayed city suggestions are kept as two
 * separate lists.
 */
data class SearchMainStateUi(
    val isNetworkConnectionAvailable: Boolean = true,
    val isAdvancedParamsVisible: Boolean = false,
    val isVipSearchAvailable: Boolean = false,
    val formState: SearchMainFormState = SearchMainFormState(
        selectedGender = Gender.Female,
        ageRange = IntRange(18, 70),
        selectedCountry = Country.Russia
    ),
    val profileRateState: SearchRateCardUi = SearchRateCardUi(false, "", ""),
    val countryOptions: List<SearchCountryOption> = emptyList(),
    val profileCountry: Country = Country.Russia,
    val advancedItems: List<SearchChoiceOption> = emptyList(),
    val selectedAdvancedFiltersCount: Int = 0,
    val advancedDraftFormState: SearchMainFormState? = null,
    val expandedAdvancedVipSectionIds: Set<String> = emptySet(),
    val dialogState: SearchSheet? = null,
    val rawCitySuggestions: List<IdNameData> = emptyList(),
    val citySuggestions: List<IdNameData> = emptyList(),
    val isCitySearchInProgress: Boolean = false,
    val isCityInputFocused: Boolean = false,
    val cityInputScrollToken: Int = 0,
    val isAgeRangeVipDialogShown: Boolean = false
) {
    /**
     * Events without a payload are data objects, so they compare equal by type. Events with a
     * payload are data classes, which compare by their values.
     */
    sealed interface SearchAction {
        data object OnResume : SearchAction
        /**
         * Both this variant and AgeRangeChangeFinished carry a full IntRange rather than a delta.
         * The receiver therefore always gets both ends of the range.
         */
        data class AgeRangeChanged(
            val ageRange: IntRange
        ) : SearchAction
        data class AgeRangeChangeFinished(
            val ageRange: IntRange
        ) : SearchAction
        data object CountryClicked : SearchAction
        data object CountryRestrictionShown : SearchAction

        data class WithPhotoChanged(
            val checked: Boolean
        ) : SearchAction

        data class NowOnlineChanged(
            val checked: Boolean
        ) : SearchAction

        data class CitySuggestionsChanged(
            val citySuggestions: List<IdNameData>
        ) : SearchAction

        data class CitySuggestionClicked(
            val city: IdNameData
        ) : SearchAction

        data class CityRemoveClicked(
            val city: IdNameData
        ) : SearchAction

        data object CityInputFocused : SearchAction

        data class CityInputFocusChanged(
            val isFocused: Boolean
        ) : SearchAction

        data class CityQueryChanged(
            val query: String
        ) : SearchAction

        data class AdvancedSingleChoiceSelected(
            val key: AdvancedSingleChoiceKey,
            val id: Int
        ) : SearchAction

        data class AdvancedMultiChoiceToggled(
            val key: AdvancedMultiChoiceKey,
            val id: Int
        ) : SearchAction

        data class AdvancedVipSectionClicked(
            val sectionId: String
        ) : SearchAction

        data class AdvancedMultiChoiceResetClicked(
            val key: AdvancedMultiChoiceKey
        ) : SearchAction

        data object AdvancedFiltersResetClicked : SearchAction

        data object AdvancedFiltersSaveClicked : SearchAction

        data class CountrySelected(
            val country: Country
        ) : SearchAction

        data class AgeRangeVipDialogClosed(
            val ageRange: IntRange
        ) : SearchAction

        data object DialogDismissed : SearchAction

        data object AdvancedSearchClicked : SearchAction

        data object ProfileUpClicked : SearchAction

        data object VipStubClicked : SearchAction

        data object CountryVipClicked : SearchAction

        data object SearchByIdClicked : SearchAction
        /**
         * The age range travels beside the SearchData in this action, not inside it.
         */
        data class SearchProfilesClicked(
            val searchData: SearchData,
            val ageRange: IntRange
        ) : SearchAction
        data object SaveCurrentSearchData : SearchAction
    }

    sealed interface StateUpdate {
        /**
         * The country options arrive as an ArrayList. An ArrayList is a List, so it fits the
         * List-typed countryOptions field without conversion.
         */
        data class InitializeSearchState(
            val formState: SearchMainFormState,
            val profileRateState: SearchRateCardUi,
            val countryOptions: ArrayList<SearchCountryOption>,
            val profileCountry: Country
        ) : StateUpdate

        data class ChangeNetworkConnectionAvailable(
            val isAvailable: Boolean
        ) : StateUpdate

        data class ChangeFormState(
            val formState: SearchMainFormState
        ) : StateUpdate

        data class ChangeProfileRateState(
            val profileRateState: SearchRateCardUi
        ) : StateUpdate

        /**
         * Carries both the draft form and the expanded VIP sections, so opening the sheet can set
         * both in one update.
         */
        data class OpenAdvancedFiltersSheet(
            val draftFormState: SearchMainFormState,
            val expandedVipSectionIds: Set<String>
        ) : StateUpdate

        /**
         * The form state is nullable so this update can clear the draft back to null, which is
         * also the state's default.
         */
        data class ChangeAdvancedDraftFormState(
            val formState: SearchMainFormState?
        ) : StateUpdate

        data class ChangeDialogState(
            val dialogState: SearchSheet?
        ) : StateUpdate

        data class CloseAdvancedFiltersSheet(
            val formState: SearchMainFormState?
        ) : StateUpdate

        data class CloseAgeRangeVipDialog(
            val formState: SearchMainFormState
        ) : StateUpdate

        /**
         * Bundles VIP availability with the main form and the optional draft, so all three can
         * change together in one update.
         */
        data class ApplyVipSearchAvailability(
            val isAvailable: Boolean,
            val formState: SearchMainFormState,
            val advancedDraftFormState: SearchMainFormState?
        ) : StateUpdate

        data class ChangeRawCitySuggestions(
            val citySuggestions: List<IdNameData>
        ) : StateUpdate

        /**
         * If a caller omits citySuggestions, an empty list is passed.
         */
        data class ChangeCitySearchState(
            val formState: SearchMainFormState,
            val citySuggestions: List<IdNameData> = emptyList(),
            val isSearchInProgress: Boolean
        ) : StateUpdate

        data class ChangeCityInputFocused(
            val isFocused: Boolean
        ) : StateUpdate

        data object IncrementCityInputScrollToken : StateUpdate

        /**
         * isShown defaults to true, so ChangeAgeRangeVipDialogShown() with no arguments means the
         * dialog is shown.
         */
        data class ChangeAgeRangeVipDialogShown(
            val isShown: Boolean = true
        ) : StateUpdate

        /**
         * The section ids arrive as a LinkedHashSet, which keeps insertion order. The target field
         * expandedAdvancedVipSectionIds is declared as a plain Set.
         */
        data class ChangeExpandedAdvancedVipSectionIds(
            val sectionIds: LinkedHashSet<String>
        ) : StateUpdate
    }

    /**
     * Effects are outputs only: none of them matches a field of SearchMainStateUi.
     */
    sealed interface Effect {
        /**
         * Pairs the query text with a country, so each city lookup is scoped to one country.
         */
        data class UpdateCityFilter(
            val country: Country,
            val query: String
        ) : Effect
        data class OpenSearchResults(
            val searchData: SearchData
        ) : Effect

        data object OpenSearchById : Effect

        data class ShowAgeRangeVipDialog(
            val ageRange: IntRange
        ) : Effect

        data object OpenProfileUp : Effect

        data object OpenVip : Effect
    }
}
