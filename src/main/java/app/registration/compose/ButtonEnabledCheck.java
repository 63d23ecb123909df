package app.registration.compose;

import app.layout.x3_2;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.d2_2;

import ru.dalmenix.search2.activities.registration2.RegistrationActivity2;

public final class ButtonEnabledCheck implements Function0 {
    public final x3_2 stateController;
    public final e4.d_2 stateKey;
    public final d2_2 enabledFlow;

    public ButtonEnabledCheck(x3_2 stateController, e4.d_2 stateKey, d2_2 enabledFlow) {
        this.stateController = stateController;
        this.stateKey = stateKey;
        this.enabledFlow = enabledFlow;
    }

    @Override
    public final Object invoke() {
        ln.k_2<Object>[] kPropertyArr = RegistrationActivity2.propertyDelegates;
        // Returns true only when enabledFlow holds false and b(stateKey) returns 0. A null flow
        // value throws NullPointerException on unboxing.
        return !(boolean) enabledFlow.getValue() && stateController.b(stateKey) == 0;
    }
}
