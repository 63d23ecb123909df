/*
 * Every callback is created once, cached in the composition's remembered slots, and rebuilt only
 * when the owner instance changes, so recomposition hands the screen the same function objects.
 * Slot order is fixed: each rememberedValue call reads the next slot, so reordering, adding or
 * removing a block would pair callbacks with the wrong cached objects.
 */
package app.telretec;

import app.telretec.screen.SympathyScreens;

import app.fenbefen.model.ServiceTelreTecState;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.r4_2;

/**
 * Builds the fast-fenbefen screen from the current state value and seven callbacks bound to the
 * owner fragment.
 */
public final class InnerComposable implements Function2 {
    public final TelreTecFragment owner;
    public final r4_2 content;

    public InnerComposable(TelreTecFragment owner, r4_2 content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Read on each pass that executes; a skipped pass leaves the previously built screen
            // untouched.
            ServiceTelreTecState value = (ServiceTelreTecState) content.getValue();
            TelreTecFragment owner = this.owner;
            // changedInstance compares the owner with the one recorded last pass, so a new
            // fragment instance forces this callback to be rebuilt.
            boolean invalid = composer.changedInstance(owner);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Empty marks a slot that was never written, as on first composition, so the callback
            // is created then as well.
            if (invalid || remembered == empty) {
                // Selector 0 makes this callback post BuyClicked.
                remembered = new DispatchFunction0C(0, owner);
                composer.updateRememberedValue(remembered);
            }
            Function0 onBuyClick = (Function0) remembered;
            boolean invalid1 = composer.changedInstance(owner);
            Object remembered1 = composer.rememberedValue();
            if (invalid1 || remembered1 == empty) {
                remembered1 = new DispatchFunction1B(0, owner);
                composer.updateRememberedValue(remembered1);
            }
            Function1 onOptionChange = (Function1) remembered1;
            boolean invalid2 = composer.changedInstance(owner);
            Object remembered2 = composer.rememberedValue();
            if (invalid2 || remembered2 == empty) {
                remembered2 = new OwnerFunction1(owner);
                composer.updateRememberedValue(remembered2);
            }
            Function1 onItemChange = (Function1) remembered2;
            boolean invalid3 = composer.changedInstance(owner);
            Object remembered3 = composer.rememberedValue();
            if (invalid3 || remembered3 == empty) {
                // Selector 0 turns each selected count into a SelectCount action.
                remembered3 = new DispatchFunction1(0, owner);
                composer.updateRememberedValue(remembered3);
            }
            Function1 onCountSelect = (Function1) remembered3;
            boolean invalid4 = composer.changedInstance(owner);
            Object remembered4 = composer.rememberedValue();
            if (invalid4 || remembered4 == empty) {
                // Selector 0 posts ConfirmClicked.
                remembered4 = new DispatchFunction0(0, owner);
                composer.updateRememberedValue(remembered4);
            }
            Function0 onConfirmClick = (Function0) remembered4;
            boolean invalid5 = composer.changedInstance(owner);
            Object remembered5 = composer.rememberedValue();
            if (invalid5 || remembered5 == empty) {
                // With selector 0 this provider calls closeScreen on the fragment, which is why it
                // serves as the close handler.
                remembered5 = new RatingListProvider(0, owner);
                composer.updateRememberedValue(remembered5);
            }
            Function0 onCloseClick = (Function0) remembered5;
            boolean invalid6 = composer.changedInstance(owner);
            Object remembered6 = composer.rememberedValue();
            if (invalid6 || remembered6 == empty) {
                // With selector 0 this posts HelpClicked, and it goes straight into the screen
                // call as its last callback without a local name.
                remembered6 = new DispatchFunction0B(0, owner);
                composer.updateRememberedValue(remembered6);
            }
            SympathyScreens.TelreTecScreen(value, onBuyClick, onOptionChange, onItemChange, onCountSelect, onConfirmClick,
                    onCloseClick, (Function0) remembered6, null, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
