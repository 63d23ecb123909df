/*
 * Recomposition lambda for the country dropdown. It holds the arguments of one
 * CountryDropdownField.display call and replays that call with the Composer the runtime passes in.
 */
package app.country.picker;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.registration.compose.CountryNameText;

public final class ListContent implements Function2 {
    public final List items;
    /**
     * Typed Object, so it is passed on exactly as captured, null included.
     */
    public final Object selectedItem;
    public final Function1 onItemSelected;
    public final String label;
    public final String placeholder;
    public final CountryNameText nameText;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    /**
     * Changed bit mask from the original call, reused with bit 0 forced on.
     */
    public final int changedFlags;

    public ListContent(List items, Object selectedItem, Function1 onItemSelected, String label, String placeholder, CountryNameText nameText, androidx.compose.ui.Modifier modifier, boolean enabled, int changedFlags) {
        this.items = items;
        this.selectedItem = selectedItem;
        this.onItemSelected = onItemSelected;
        this.label = label;
        this.placeholder = placeholder;
        this.nameText = nameText;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Anything other than a Composer fails this cast with ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // For example, changedFlags 6 becomes 7 before it reaches updateChangedFlags. The
        // runtime's changed argument does not affect the call.
        CountryDropdownField.display(this.items, this.selectedItem, this.onItemSelected, this.label, this.placeholder, this.nameText, this.modifier, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
