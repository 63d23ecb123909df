package app.ui.textfield;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import app.search.filter.SearchFilter;

/**
 * Kind 0 reports whether both the text and the filter's query are non-empty;
 * any other kind clears the first state and sets the second.
 */
public final class FlagLambda implements Function0 {
    /**
     * Selects the branch in invoke: 0 runs the emptiness check; any other value runs the two state
     * writes, so first and second must fit that branch's casts.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public FlagLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                String text = (String) first;
                SearchFilter filter = (SearchFilter) second;
                // Null or empty text returns false before the filter is read, so a null filter
                // only throws when text is non-empty.
                return text != null && text.length() != 0
                        && filter.query().text.length() > 0;
            }
            default: {
                MutableState state = (MutableState) first;
                MutableState other = (MutableState) second;
                state.setValue(Boolean.FALSE);
                other.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
