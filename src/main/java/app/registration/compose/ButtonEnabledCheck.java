package app.registration.compose;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;

/**
 * Reads true once the registration is no longer in progress and the keyboard's insets have no
 * height at the bottom, that is once the keyboard is gone.
 */
public final class ButtonEnabledCheck implements Function0<Boolean> {
    public final WindowInsets imeInsets;
    public final Density density;
    public final State<Boolean> inProgress;

    public ButtonEnabledCheck(WindowInsets imeInsets, Density density, State<Boolean> inProgress) {
        this.imeInsets = imeInsets;
        this.density = density;
        this.inProgress = inProgress;
    }

    @Override
    public final Boolean invoke() {
        // A null inProgress value throws NullPointerException on unboxing.
        return !inProgress.getValue() && imeInsets.getBottom(density) == 0;
    }
}
