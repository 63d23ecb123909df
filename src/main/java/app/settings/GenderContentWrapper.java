/*
 * Holds the arguments of one renderContent call so the gender screen can be drawn again with a new
 * Composer, without the fragment calling it.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Recomposes renderContent() with the captured arguments.
public final class GenderContentWrapper implements Function2 {
    /**
     * Each field keeps one argument of the original call and is never reassigned.
     */
    public final SettingsGenderFragment owner;
    public final SettingsGenderViewModel.UiState uiState;
    public final Function0 onAccept;
    public final Function1 onGenderChange;
    public final Function1 onClaimAccept;

    public GenderContentWrapper(SettingsGenderFragment fragment, SettingsGenderViewModel.UiState uiState, Function0 function0, Function1 function1, Function1 function12, int changed) {
        this.owner = fragment;
        this.uiState = uiState;
        this.onAccept = function0;
        this.onGenderChange = function1;
        this.onClaimAccept = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        KProperty<Object>[] properties = SettingsGenderFragment.delegatedProperties;
        // The argument 1 sets the lowest bit, the bit the content lambdas here pass as
        // shouldExecute's second argument; obj2 is never read, so each call uses these flags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // Passes the captured state and callbacks back into renderContent in its own order (state,
        // accept, gender, claim), with flags from RecomposeScopeImplKt.updateChangedFlags(1).
        this.owner.renderContent(this.uiState, this.onAccept, this.onGenderChange, this.onClaimAccept, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
