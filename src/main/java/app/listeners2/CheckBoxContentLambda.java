/*
 * Two-argument function of a composer and an int that calls the CheckBoxWidget's a method with
 * flags from g3_2.a(1).
 */
package app.listeners2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import ru.dalmenix.search2.widgets.CheckBoxWidget;

public final class CheckBoxContentLambda implements en.n_2 {
    public final CheckBoxWidget checkBox;

    public CheckBoxContentLambda(CheckBoxWidget checkBox, int size) {
        this.checkBox = checkBox;
    }

    public Object invoke(Object object, Object object2) {
        o_2 composer = (o_2) object;
        // The second argument must be a non-null Integer, or unboxing throws NullPointerException.
        int intValue = ((Integer) object2).intValue();
        int defaultSize = CheckBoxWidget.DEFAULT_SIZE;
        // The flags come from the constant 1, whatever int was passed in.
        int orig = g3_2.a(1);
        checkBox.a(orig, composer);
        return Unit.INSTANCE;
    }
}
