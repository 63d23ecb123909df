/*
 * Renders the whole search main screen as a composable slot by passing one UI state and
 * twenty-five callbacks to SearchScreenKt.searchScreen. The callbacks are captured once at
 * construction and forwarded in the same positional order on every invocation. The second invoke
 * argument is ignored, and the change flags are rebuilt each time with updateChangedFlags(1).
 */
package app.search.focus;

import callbacks.BiCallback;

import androidx.compose.runtime.RecomposeScopeImplKt;
import compose.ComposeScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import search.filters.SearchMainStateUi;

public final class ScreenContentFunction implements BiCallback {
    /**
     * A state captured at construction; the field is final, so a new state needs a new instance.
     */
    public final SearchMainStateUi state;
    /**
     * The handlers follow the exact order of searchScreen's callback parameters, firstHandler
     * going to the first and so on through twentyFifthHandler.
     */
    public final Function0 firstHandler;
    public final Function0 secondHandler;
    public final Function0 thirdHandler;
    public final Function1 fourthHandler;
    public final Function1 fifthHandler;
    public final Function0 sixthHandler;
    public final Function1 seventhHandler;
    public final Function1 eighthHandler;
    public final Function1 ninthHandler;
    public final Function1 tenthHandler;
    public final Function1 eleventhHandler;
    public final Function1 twelfthHandler;
    public final Function0 thirteenthHandler;
    public final BiCallback fourteenthHandler;
    public final BiCallback fifteenthHandler;
    public final Function1 sixteenthHandler;
    public final Function1 seventeenthHandler;
    public final Function0 eighteenthHandler;
    public final Function0 nineteenthHandler;
    public final Function0 twentiethHandler;
    public final Function0 twentyFirstHandler;
    public final Function0 twentySecondHandler;
    public final Function0 twentyThirdHandler;
    public final Function0 twentyFourthHandler;
    public final Function1 twentyFifthHandler;

    /**
     * Arguments are stored one to one in declaration order, and the trailing int is not stored.
     * Two handlers of the same function type can be swapped without a compile error, which quietly
     * rewires callbacks, so callers must keep positions aligned with searchScreen.
     */
    public ScreenContentFunction(SearchMainStateUi searchMainStateUi, Function0 firstHandler, Function0 secondHandler, Function0 thirdHandler, Function1 fourthHandler, Function1 fifthHandler, Function0 sixthHandler, Function1 seventhHandler, Function1 eighthHandler, Function1 ninthHandler, Function1 tenthHandler, Function1 eleventhHandler, Function1 twelfthHandler, Function0 thirteenthHandler, BiCallback fourteenthHandler, BiCallback fifteenthHandler, Function1 sixteenthHandler, Function1 seventeenthHandler, Function0 eighteenthHandler, Function0 nineteenthHandler, Function0 twentiethHandler, Function0 twentyFirstHandler, Function0 twentySecondHandler, Function0 twentyThirdHandler, Function0 twentyFourthHandler, Function1 twentyFifthHandler, int i) {
        this.state = searchMainStateUi;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.fifthHandler = fifthHandler;
        this.sixthHandler = sixthHandler;
        this.seventhHandler = seventhHandler;
        this.eighthHandler = eighthHandler;
        this.ninthHandler = ninthHandler;
        this.tenthHandler = tenthHandler;
        this.eleventhHandler = eleventhHandler;
        this.twelfthHandler = twelfthHandler;
        this.thirteenthHandler = thirteenthHandler;
        this.fourteenthHandler = fourteenthHandler;
        this.fifteenthHandler = fifteenthHandler;
        this.sixteenthHandler = sixteenthHandler;
        this.seventeenthHandler = seventeenthHandler;
        this.eighteenthHandler = eighteenthHandler;
        this.nineteenthHandler = nineteenthHandler;
        this.twentiethHandler = twentiethHandler;
        this.twentyFirstHandler = twentyFirstHandler;
        this.twentySecondHandler = twentySecondHandler;
        this.twentyThirdHandler = twentyThirdHandler;
        this.twentyFourthHandler = twentyFourthHandler;
        this.twentyFifthHandler = twentyFifthHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope composer = (ComposeScope) obj;
        // The flags come from updateChangedFlags(1) rather than from obj2, so nothing the caller
        // passes affects them.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        // The parameter types mix Function0, Function1 and BiCallback, with the fourteenth and
        // fifteenth both BiCallback. Only neighbours of the same type can be mixed up unnoticed,
        // and the composer and flags go last.
        SearchScreenKt.searchScreen(this.state, this.firstHandler, this.secondHandler, this.thirdHandler, this.fourthHandler, this.fifthHandler, this.sixthHandler, this.seventhHandler, this.eighthHandler, this.ninthHandler, this.tenthHandler, this.eleventhHandler, this.twelfthHandler, this.thirteenthHandler, this.fourteenthHandler, this.fifteenthHandler, this.sixteenthHandler, this.seventeenthHandler, this.eighteenthHandler, this.nineteenthHandler, this.twentiethHandler, this.twentyFirstHandler, this.twentySecondHandler, this.twentyThirdHandler, this.twentyFourthHandler, this.twentyFifthHandler, composer, flags);
        return Unit.INSTANCE;
    }
}
