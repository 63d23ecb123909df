/*
 * Save action for the lifestyle sections. It builds a state from the two item-list states and the
 * config, and hands it to the config's save callback.
 */
package app.profile.edit2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.form.FormConfig;
import androidx.compose.runtime.MutableState;

public final class HostStateAction implements Function0 {
    public final FormConfig formConfig;
    public final MutableState firstItems;
    public final MutableState secondItems;

    public HostStateAction(MutableState firstItems, MutableState secondItems, FormConfig formConfig) {
        this.formConfig = formConfig;
        this.firstItems = firstItems;
        this.secondItems = secondItems;
    }

    @Override
    public final Object invoke() {
        FormConfig formConfig = this.formConfig;
        // The constructor takes the config last, and buildState also expects it last, after the
        // two lists in the order they were given.
        formConfig.getOnSave().invoke(ProfileInfoLifestyleSections.buildState(this.firstItems, this.secondItems, formConfig));
        return Unit.INSTANCE;
    }
}
