package app.telretec;

import app.telretec.screen.SympathyScreens;

import app.fenbefen.model.ServiceTelreTecState;

import en.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.o_2;
import androidx.compose.runtime.r4_2;

/**
 * Builds the fast-fenbefen screen from the current state value and seven callbacks bound to the
 * owner fragment.
 */
public final class InnerComposable implements n_2 {
    public final TelreTecFragment owner;
    public final r4_2 content;

    public InnerComposable(TelreTecFragment owner, r4_2 content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        o_2 composer = (o_2) composerArg;
        int changed = (Integer) changedArg;
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            ServiceTelreTecState value = (ServiceTelreTecState) content.getValue();
            TelreTecFragment owner = this.owner;
            // Each callback is rebuilt only when owner changes or nothing is stored yet. Otherwise
            // the stored object is reused, so the same instance is passed on every call.
            boolean invalid = composer.I(owner);
            // These blocks read stored values in sequence and cast each one to the type its own
            // block stores. They must stay in this order and run unconditionally.
            Object remembered = composer.G();
            Object empty = o_2.a_2.a;
            if (invalid || remembered == empty) {
                remembered = new DispatchFunction0C(0, owner);
                composer.x(remembered);
            }
            Function0 onBuyClick = (Function0) remembered;
            boolean invalid1 = composer.I(owner);
            Object remembered1 = composer.G();
            if (invalid1 || remembered1 == empty) {
                remembered1 = new DispatchFunction1B(0, owner);
                composer.x(remembered1);
            }
            Function1 onOptionChange = (Function1) remembered1;
            boolean invalid2 = composer.I(owner);
            Object remembered2 = composer.G();
            if (invalid2 || remembered2 == empty) {
                remembered2 = new OwnerFunction1(owner);
                composer.x(remembered2);
            }
            Function1 onItemChange = (Function1) remembered2;
            boolean invalid3 = composer.I(owner);
            Object remembered3 = composer.G();
            if (invalid3 || remembered3 == empty) {
                remembered3 = new DispatchFunction1(0, owner);
                composer.x(remembered3);
            }
            Function1 onCountSelect = (Function1) remembered3;
            boolean invalid4 = composer.I(owner);
            Object remembered4 = composer.G();
            if (invalid4 || remembered4 == empty) {
                remembered4 = new DispatchFunction0(0, owner);
                composer.x(remembered4);
            }
            Function0 onConfirmClick = (Function0) remembered4;
            boolean invalid5 = composer.I(owner);
            Object remembered5 = composer.G();
            if (invalid5 || remembered5 == empty) {
                // RatingListProvider with selector 0 closes the screen, so it serves as the close
                // callback.
                remembered5 = new RatingListProvider(0, owner);
                composer.x(remembered5);
            }
            Function0 onCloseClick = (Function0) remembered5;
            boolean invalid6 = composer.I(owner);
            Object remembered6 = composer.G();
            if (invalid6 || remembered6 == empty) {
                // The last callback posts HelpClicked.
                remembered6 = new DispatchFunction0B(0, owner);
                composer.x(remembered6);
            }
            SympathyScreens.TelreTecScreen(value, onBuyClick, onOptionChange, onItemChange, onCountSelect, onConfirmClick,
                    onCloseClick, (Function0) remembered6, null, composer, 0);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
