/*
 * Draws the claim acceptance toggle of the birth date screen from a captured UiState and callback;
 * BirthDateChangeContent makes a new one each time it runs.
 */
package app.settings;

import androidx.compose.runtime.Composer;

import kotlin.reflect.KProperty;

import kotlin.jvm.functions.Function2;

import app.ui.controls.ToggleRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mint.dating.R;

// Claim toggle row with its accept callback.
public final class BirthDateClaimContent implements Function2 {
    public final SettingsBirthDateViewModel.UiState uiState;
    public final Function1 onAccept;

    public BirthDateClaimContent(SettingsBirthDateViewModel.UiState uiState, Function1 function1) {
        this.uiState = uiState;
        this.onAccept = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        KProperty<Object>[] properties = BirthDateFragment.delegates;
        // Skipped when the low two bits of changed equal 2 and the composer allows skipping.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // uiState.accept sets the toggle's state and onAccept is handed to the row as its
            // callback, with the claim text as label.
            ToggleRow.ToggleRow(this.uiState.accept, null, f8.a1_2.c(R.string.change_birthdate_claim_accept, composer), false, null, 0L, 0,
                    0.0F, null, null, false, false, this.onAccept, composer, 0, 0, 4090);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
