/*
 * Save action for the search form, used when invoked with no arguments. It builds a search state
 * from the stored item list, the two mutable states and the form config, and passes that state to
 * the config's save callback.
 */
package app.profile.edit2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.form.FormConfig;
import androidx.compose.runtime.MutableState;

public final class ClearAndResetAction implements Function0 {
    public final FormConfig formConfig;
    public final List items;
    public final MutableState firstState;
    public final MutableState secondState;

    public ClearAndResetAction(List items, MutableState firstState, MutableState secondState, FormConfig formConfig) {
        this.formConfig = formConfig;
        this.items = items;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        FormConfig formConfig = this.formConfig;
        // The two states go in as holders rather than as values, so buildSearchState gets them as
        // they are at call time.
        formConfig.getOnSave().invoke(ProfileSearchScreenKt.buildSearchState(this.items, this.firstState, this.secondState, formConfig));
        return Unit.INSTANCE;
    }
}
