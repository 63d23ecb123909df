/*
 * Function0 click handler for a single-choice filter option. A locked option only triggers
 * onLockedClick. Otherwise the option's AdvancedSingleChoiceKey and the optionUi's optionId go to
 * onSelect, and Unit is returned.
 */
package app.tabs.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import search.filters.AdvancedSingleChoiceKey;
import search.filters.SearchChoiceOption;
import search.filters.SearchOptionUi;

public final class ResultDispatchAction implements Function0 {
    public final SearchChoiceOption option;
    public final Function0 onLockedClick;
    public final n_2 onSelect;
    public final SearchOptionUi optionUi;

    public ResultDispatchAction(SearchChoiceOption searchChoiceOption, Function0 function0, n_2 function2, SearchOptionUi searchOptionUi) {
        this.option = searchChoiceOption;
        this.onLockedClick = function0;
        this.onSelect = function2;
        this.optionUi = searchOptionUi;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // option must be a SingleChoiceOption at invoke time; any other SearchChoiceOption subtype
        // throws ClassCastException.
        SearchChoiceOption.SingleChoiceOption singleChoiceOption = (SearchChoiceOption.SingleChoiceOption) this.option;
        if (singleChoiceOption.isLocked) {
            this.onLockedClick.invoke();
        } else {
            AdvancedSingleChoiceKey key = singleChoiceOption.key;
            // The boxed Integer is handed over without unboxing, so a null optionId reaches
            // onSelect as null.
            Integer optionId = this.optionUi.optionId;
            this.onSelect.invoke(key, optionId);
        }
        return Unit.INSTANCE;
    }
}
