/*
 * Holds every argument of one PhotoPickerScreen.PhotoPickerContent call and replays it when
 * invoked with a composer, so the panel can be drawn again with identical inputs. Beside the
 * visible arguments it carries two changed-flag words and a default mask. The int argument of
 * invoke is unboxed and not used.
 */
package app.photos2;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FilterPanelContent implements kotlin.jvm.functions.Function2 {
    public final boolean $isLoading;
    public final boolean $isEnabled;
    public final boolean $isSelected;
    public final boolean $isExpanded;
    public final int $selectedIndex;
    public final List $entries;
    public final List $options;
    public final float $itemWidth;
    public final Function0<Unit> $onClear;
    public final Function0<Unit> $onReset;
    public final Function1 $onSelect;
    public final Function0<Unit> $onOpen;
    public final Function0<Unit> $onClose;
    public final Function1 $onChange;
    /**
     * $$changed and $$changed1 are two separate flag words. $$default is a mask that is passed on
     * untouched.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Parameters arrive in the same order PhotoPickerContent takes them, followed by the two flag
     * words and the default mask. Swapping two same-typed Function0 or boolean parameters would
     * still compile but wire the wrong value.
     */
    public FilterPanelContent(boolean z, boolean z2, boolean z3, boolean z4, int i, List list, List list2, float f2,
            Function0<Unit> function0, Function0<Unit> function02, Function1 function1, Function0<Unit> function03,
            Function0<Unit> function04, Function1 function12, int i3, int i4, int i5) {
        this.$isLoading = z;
        this.$isEnabled = z2;
        this.$isSelected = z3;
        this.$isExpanded = z4;
        this.$selectedIndex = i;
        this.$entries = list;
        this.$options = list2;
        this.$itemWidth = f2;
        this.$onClear = function0;
        this.$onReset = function02;
        this.$onSelect = function1;
        this.$onOpen = function03;
        this.$onClose = function04;
        this.$onChange = function12;
        this.$$changed = i3;
        this.$$changed1 = i4;
        this.$$default = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composable = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word gets bit 0 set before updateChangedFlags. The second goes
        // through updateChangedFlags as stored.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        PhotoPickerScreen.PhotoPickerContent(this.$isLoading, this.$isEnabled, this.$isSelected, this.$isExpanded, this.$selectedIndex, this.$entries, this.$options, this.$itemWidth, this.$onClear, this.$onReset, this.$onSelect, this.$onOpen, this.$onClose, this.$onChange, composable, updatedFlags, updatedFlags2, this.$$default);
        return Unit.INSTANCE;
    }
}
