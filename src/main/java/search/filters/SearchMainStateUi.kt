package search.filters

import kn.AgeRange
import ru.dalmenix.structures.IdNameData
import ru.dalmenix.search2.data.SearchData
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import java.util.ArrayList
import java.util.LinkedHashSet

/**
 * Immutable screen state. Every field has a default, so an empty constructor gives a complete
 * first state, with no draft, no open sheet and no suggestions.
 */
internal data class SearchMainStateUi(
    val isNetworkConnectionAvailable: Boolean = true,
    val isAdvancedParamsVisible: Boolean = false,
    val isVipSearchAvailable: Boolean = false,
    val formState: SearchMainFormState = SearchMainFormState(
        gender = Gender.Female,
        ageRange = AgeRange(18, 70, 1),
        country = Country.Russia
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
     * Inputs from the screen and its lifecycle.
     */
    sealed interface Action {
        data object OnResume : Action
        data class AgeRangeChanged(
            val ageRange: AgeRange
        ) : Action
        data class AgeRangeChangeFinished(
            val ageRange: AgeRange
        ) : Action
        data object CountryClicked : Action
        data object CountryRestrictionShown : Action

        data class WithPhotoChanged(
            val checked: Boolean
        ) : Action

        data class NowOnlineChanged(
            val checked: Boolean
        ) : Action

        data class CitySuggestionsChanged(
            val citySuggestions: List<IdNameData>
        ) : Action

        data class CitySuggestionClicked(
            val city: IdNameData
        ) : Action

        data class CityRemoveClicked(
            val city: IdNameData
        ) : Action

        data object CityInputFocused : Action

        data class CityInputFocusChanged(
            val isFocused: Boolean
        ) : Action

        data class CityQueryChanged(
            val query: String
        ) : Action

        data class AdvancedSingleChoiceSelected(
            val key: AdvancedSingleChoiceKey,
            val id: Int
        ) : Action

        data class AdvancedMultiChoiceToggled(
            val key: AdvancedMultiChoiceKey,
            val id: Int
        ) : Action

        data class AdvancedVipSectionClicked(
            val sectionId: String
        ) : Action

        data class AdvancedMultiChoiceResetClicked(
            val key: AdvancedMultiChoiceKey
        ) : Action

        data object AdvancedFiltersResetClicked : Action

        data object AdvancedFiltersSaveClicked : Action

        data class CountrySelected(
            val country: Country
        ) : Action

        data class AgeRangeVipDialogClosed(
            val ageRange: AgeRange
        ) : Action

        data object DialogDismissed : Action

        data object AdvancedSearchClicked : Action

        data object ProfileUpClicked : Action

        data object VipStubClicked : Action

        data object CountryVipClicked : Action

        data object SearchByIdClicked : Action
        data class SearchProfilesClicked(
            val searchData: SearchData,
            val ageRange: AgeRange
        ) : Action
        data object SaveCurrentSearchData : Action
    }

    /**
     * Changes to the fields of SearchMainStateUi.
     */
    sealed interface StateUpdate {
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

        data class OpenAdvancedFiltersSheet(
            val draftFormState: SearchMainFormState,
            val expandedVipSectionIds: Set<String>
        ) : StateUpdate

        /**
         * Null matches the field's default of no draft.
         */
        data class ChangeAdvancedDraftFormState(
            val formState: SearchMainFormState?
        ) : StateUpdate

        /**
         * Null returns to the default of no sheet.
         */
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
         * The flag, the form and the draft travel together, so all three change in one update.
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
         * Omitting citySuggestions passes an empty list, so any update that leaves it out clears
         * the shown suggestions.
         */
        data class ChangeCitySearchState(
            val formState: SearchMainFormState,
            val citySuggestions: List<IdNameData> = emptyList(),
            val isSearchInProgress: Boolean
        ) : StateUpdate

        data class ChangeCityInputFocused(
            val isFocused: Boolean
        ) : StateUpdate

        /**
         * A counter, not a flag. Each increment makes the state unequal to the previous one, even
         * when nothing else changed, so a repeated request still shows up as a new state.
         */
        data object IncrementCityInputScrollToken : StateUpdate

        /**
         * isShown defaults to true, so ChangeAgeRangeVipDialogShown() shows the dialog. Hiding it
         * needs an explicit false.
         */
        data class ChangeAgeRangeVipDialogShown(
            val isShown: Boolean = true
        ) : StateUpdate

        /**
         * LinkedHashSet keeps section ids in insertion order. The state field is typed as Set,
         * which does not require an order.
         */
        data class ChangeExpandedAdvancedVipSectionIds(
            val sectionIds: LinkedHashSet<String>
        ) : StateUpdate
    }

    /**
     * One-off outputs. They have no field in the state, so they are not kept after delivery.
     */
    sealed interface Effect {
        data class UpdateCityFilter(
            val country: Country,
            val query: String
        ) : Effect
        data class OpenSearchResults(
            val searchData: SearchData
        ) : Effect

        data object OpenSearchById : Effect

        data class ShowAgeRangeVipDialog(
            val ageRange: AgeRange
        ) : Effect

        data object OpenProfileUp : Effect

        data object OpenVip : Effect
    }
}
