/*
 * Replays SearchLocationCardKt.LocationPicker from stored arguments: the constructor keeps sixteen
 * inputs plus size, and invoke passes them back with the composer from its first argument and two
 * flag words.
 */
package app.search;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

public final class ComposableWidget implements kotlin.jvm.functions.Function2 {
    /**
     * Not read as a count anywhere here; it is only the source of LocationPicker's second flag
     * word, through updateChangedFlags.
     */
    public final int size;
    public final boolean enabled;
    public final boolean selected;
    public final String title;
    public final String subtitle;
    public final String hint;
    public final List items;
    public final List options;
    public final String label;
    public final boolean visible;
    public final int index;
    public final androidx.compose.ui.Modifier modifier;
    public final Function1 onChange;
    public final Function1 onDismiss;
    public final Function1 onSubmit;
    public final Function0 onRefresh;
    public final Function1 onCancel;

    /**
     * Parameters arrive in LocationPicker's order, which differs from the order the fields are
     * declared in.
     */
    public ComposableWidget(androidx.compose.ui.Modifier modifier, String title, int index, String subtitle, String hint, String label, List items, List options,
                     boolean enabled, boolean selected, boolean visible, Function0 onRefresh, Function1 onChange, Function1 onDismiss, Function1 onSubmit,
                     Function1 onCancel, int index1, int size) {
        this.modifier = modifier;
        this.title = title;
        this.index = index;
        this.subtitle = subtitle;
        this.hint = hint;
        this.label = label;
        this.items = items;
        this.options = options;
        this.enabled = enabled;
        this.selected = selected;
        this.visible = visible;
        this.onRefresh = onRefresh;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.size = size;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;

        // The first flag word is always derived from 1 and the second from size. Because title,
        // subtitle, hint and label are all String and four callbacks are Function1, swapping any
        // two of them here compiles yet hands the wrong value to LocationPicker.
        SearchLocationCardKt.LocationPicker(this.modifier, this.title, this.index, this.subtitle, this.hint, this.label,
                this.items, this.options, this.enabled, this.selected, this.visible, this.onRefresh, this.onChange,
                this.onDismiss, this.onSubmit, this.onCancel, composer, RecomposeScopeImplKt.updateChangedFlags(1), RecomposeScopeImplKt.updateChangedFlags(this.size));
        return Unit.INSTANCE;
    }
}
