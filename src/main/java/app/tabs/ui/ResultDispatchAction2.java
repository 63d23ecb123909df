/*
 * Function0 click handler for a multi-choice filter option, mirroring ResultDispatchAction. A
 * locked option triggers onLockedClick only; an unlocked one sends its AdvancedMultiChoiceKey and
 * the optionUi's optionId to onSelect.
 */
package app.tabs.ui;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import search.filters.AdvancedMultiChoiceKey;
import search.filters.SearchChoiceOption;
import search.filters.SearchOptionUi;

public final class ResultDispatchAction2 implements Function0 {
    public final SearchChoiceOption option;
    public final Function0 onLockedClick;
    public final n_2 onSelect;
    public final SearchOptionUi optionUi;

    public ResultDispatchAction2(SearchChoiceOption searchChoiceOption, Function0 function0, n_2 function2, SearchOptionUi searchOptionUi) {
        this.option = searchChoiceOption;
        this.onLockedClick = function0;
        this.onSelect = function2;
        this.optionUi = searchOptionUi;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The cast requires option to be a MultiChoiceOption; a SingleChoiceOption here throws
        // ClassCastException.
        SearchChoiceOption.MultiChoiceOption multiChoiceOption = (SearchChoiceOption.MultiChoiceOption) this.option;
        // The locked and unlocked paths exclude each other, so onSelect never fires for a locked
        // option.
        if (multiChoiceOption.isLocked) {
            this.onLockedClick.invoke();
        } else {
            AdvancedMultiChoiceKey key = multiChoiceOption.key;
            Integer optionId = this.optionUi.optionId;
            this.onSelect.invoke(key, optionId);
        }
        return Unit.INSTANCE;
    }
}
