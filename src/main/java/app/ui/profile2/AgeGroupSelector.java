/*
 * Turns a selected index into an AgeGroup. It takes that element of $ages, reads its b field and
 * stores it in the MutableState.
 */
package app.ui.profile2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import ru.dalmenix.search2.data.enums.AgeGroup;

public final class AgeGroupSelector implements Function1 {
    public final List $ages;
    public final MutableState $state$delegate;

    public AgeGroupSelector(List list, MutableState state) {
        this.$ages = list;
        this.$state$delegate = state;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = (Integer) obj;
        // Every element must be an rm.o_2 whose b is an AgeGroup. An index outside the list makes
        // List.get throw.
        AgeGroup age = (AgeGroup) ((rm.o_2) this.$ages.get(i)).b;
        this.$state$delegate.setValue(age);
        return Unit.INSTANCE;
    }
}
