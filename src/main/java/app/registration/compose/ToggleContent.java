/*
 * Forwards checked, flagOne, onClick, maxLength and modifier, with the composer from the first
 * argument, to RegistrationScreensKt.ConsentCheckbox. It keeps its int argument as key and passes
 * g3_2.a(key | 1), so bit 1 is always set in that input. For example, key 4 gives 5 and key 5
 * stays 5.
 */
package app.registration.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.g3_2;

import ru.dalmenix.search2.activities.registration2.RegistrationScreensKt;

public final class ToggleContent implements en.n_2 {
    public final boolean checked;
    public final Function1 flagOne;
    public final Function0 onClick;
    public final Function0 maxLength;
    public final g2.h_2 modifier;
    public final int key;

    public ToggleContent(boolean checked, Function1 flagOne, Function0 onClick, Function0 maxLength, g2.h_2 modifier, int key) {
        this.checked = checked;
        this.flagOne = flagOne;
        this.onClick = onClick;
        this.maxLength = maxLength;
        this.modifier = modifier;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        // The second invoke argument is ignored; only the stored key shapes this value.
        int changedFlags = g3_2.a(this.key | 1);
        RegistrationScreensKt.ConsentCheckbox(this.checked, this.flagOne, this.onClick, this.maxLength, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
