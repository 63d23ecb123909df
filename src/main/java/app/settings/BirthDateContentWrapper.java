/*
 * Holds the arguments of one showScreen call so the fragment's screen can be drawn again with a
 * new Composer, without the fragment calling it.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Recomposes showScreen() with the captured arguments.
public final class BirthDateContentWrapper implements Function2 {
    /**
     * Each field keeps one argument of the original call and is never reassigned.
     */
    public final BirthDateFragment owner;
    public final SettingsBirthDateViewModel.UiState uiState;
    public final Function0 onAccept;
    public final Function1 onYearChange;
    public final Function1 onMonthChange;
    public final Function1 onDayChange;
    public final Function1 onClaimAccept;

    public BirthDateContentWrapper(BirthDateFragment fragment, SettingsBirthDateViewModel.UiState uiState, Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function1 function14, int changed) {
        this.owner = fragment;
        this.uiState = uiState;
        this.onAccept = function0;
        this.onYearChange = function1;
        this.onMonthChange = function12;
        this.onDayChange = function13;
        this.onClaimAccept = function14;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        KProperty<Object>[] properties = BirthDateFragment.delegates;
        // The argument 1 sets the lowest bit, the bit the content lambdas here pass as
        // shouldExecute's second argument; obj2 is never read, so every call uses these flags, not
        // the caller's.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // Passes the captured state and callbacks back into showScreen in its own parameter order
        // (state, accept, year, month, day, claim), with flags from RecomposeScopeImplKt.updateChangedFlags(1).
        this.owner.showScreen(this.uiState, this.onAccept, this.onYearChange, this.onMonthChange, this.onDayChange, this.onClaimAccept, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
