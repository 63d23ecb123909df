package app.registration.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.c2_2;

import ru.dalmenix.search2.activities.registration2.RegistrationActivity2;

public final class ThrottledNavigationAction implements Function0 {
    public final RegistrationActivity2 $activity;
    public final c2_2 $prefs;

    public ThrottledNavigationAction(RegistrationActivity2 registrationActivity2, c2_2 lastClickTime) {
        this.$activity = registrationActivity2;
        this.$prefs = lastClickTime;
    }

    @Override
    public final Object invoke() {
        // Ignores repeated clicks within one second
        if (this.$prefs.j() + 1000 < System.currentTimeMillis()) {
            // Worked case: with a stored time of 10000, a tap at 10900 is dropped and one at 11001
            // is accepted and stored. A tap at 11000 is also dropped.
            this.$prefs.I(System.currentTimeMillis());
            this.$activity.getViewModel().onPrimaryAction();
        }
        return Unit.INSTANCE;
    }
}
