/*
 * Submits the text held in a mutable state if it is not blank, then clears the state.
 */
package app.comment;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import text.StringUtils2;

public final class SubmitTextAction implements Function0 {
    public final Function1 $onSubmit;
    public final Function0 $onSubmitted;
    public final MutableState $state;
    public final String $tag;

    public SubmitTextAction(Function1 $onSubmit, String $tag, Function0 $onSubmitted, MutableState $state) {
        this.$onSubmit = $onSubmit;
        this.$tag = $tag;
        this.$onSubmitted = $onSubmitted;
        this.$state = $state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String comment$iv = (String) this.$state.getValue();
        // Blank text is dropped without calling any callback, and the state keeps its value.
        if (!StringUtils2.isBlank(comment$iv)) {
            String comment = (String) this.$state.getValue();
            this.$onSubmit.invoke(comment);
            // Clearing comes after onSubmit, so the callback sees the text before the field is
            // reset.
            this.$state.setValue("");
            String tag = this.$tag;
            // The follow-up callback fires only when a tag was supplied; a null tag skips it.
            if (tag != null) {
                this.$onSubmitted.invoke();
            }
        }
        return Unit.INSTANCE;
    }
}
