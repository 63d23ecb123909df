/*
 * On each call, builds a value with FamilyInfoScreen.buildFamilyState from the three states and
 * the form config and passes it to the config's onSave callback.
 */
package app.profile.edit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import app.form.FormConfig;

public final class SearchCombinedAction implements Function0 {

    public final FormConfig config;

    public final MutableState firstState;

    public final MutableState secondState;

    public final MutableState thirdState;

    /**
     * The config comes last in the constructor but is stored first; the three states keep their
     * order into buildFamilyState.
     */
    public SearchCombinedAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, FormConfig formConfig) {
        this.config = formConfig;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    @Override
    public final Object invoke() {
        FormConfig formConfig = this.config;
        formConfig.getOnSave().invoke(FamilyInfoScreen.buildFamilyState(this.firstState, this.secondState, this.thirdState, formConfig));
        return Unit.INSTANCE;
    }
}
