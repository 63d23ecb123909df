package app.registration.compose;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;

/**
 * Reads true once the flag in enabledFlow is off and the insets in stateController (the
 * keyboard's) have no height at the bottom, that is once the keyboard is gone.
 */
public final class ButtonEnabledCheck implements Function0<Boolean> {
    public final WindowInsets stateController;
    public final Density stateKey;
    public final State<Boolean> enabledFlow;

    public ButtonEnabledCheck(WindowInsets stateController, Density stateKey, State<Boolean> enabledFlow) {
        this.stateController = stateController;
        this.stateKey = stateKey;
        this.enabledFlow = enabledFlow;
    }

    @Override
    public final Boolean invoke() {
        // A null flow value throws NullPointerException on unboxing.
        return !enabledFlow.getValue() && stateController.getBottom(stateKey) == 0;
    }
}
