/*
 * Holds one of two parameterless actions, chosen by kind, and the types of its two fields depend
 * on that kind. For kind 0 they are a Function1 and a MutableState of Boolean; for any other kind
 * they are a StateProvider and an IntState.
 */
package app.comment;

import androidx.compose.runtime.IntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import scroll.StateProvider;

public final class CallbackOrCheckAction implements Function0 {
    public final int kind;
    public final Object $onSubmitted;
    public final MutableState $state;

    public CallbackOrCheckAction(Object obj, MutableState mutableState, int i) {
        this.kind = i;
        this.$onSubmitted = obj;
        this.$state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.$onSubmitted).invoke((Boolean) this.$state.getValue());
                return Unit.INSTANCE;
            default:
                StateProvider provider = (StateProvider) this.$onSubmitted;
                IntState threshold = (IntState) this.$state;
                // True once the list is past the first item, or while on item 0 if its offset
                // exceeds the threshold. For example, index 0 with offset 40 and threshold 30
                // gives true, and offset 30 gives false.
                return provider.firstIndex() == 0 && provider.firstOffset() > threshold.getIntValue() || provider.firstIndex() > 0;
        }
    }
}
