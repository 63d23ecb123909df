/*
 * Bundles the thirteen arguments of a CountrySelectionSection.showCountrySelection call (scroll
 * state, loading flag, IdNameData, list, three strings, a Modifier, four callbacks and a flags
 * word) and replays them on each invoke with the Composer passed in. Every field is final and set
 * once, so repeated invokes pass the same captured values.
 */
package profile.day.configuration;

import androidx.compose.runtime.Composer;

import java.util.List;

import app.ui.r3_2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.RecomposeScopeImplKt;

import ru.dalmenix.structures.IdNameData;

public final class ListScreenAction implements Function2 {
    public final r3_2 navState;
    public final boolean loading;
    public final IdNameData idName;
    public final List items;
    public final String title;
    public final String subtitle;
    public final String hint;
    public final androidx.compose.ui.Modifier state;
    public final Function1 onFirst;
    public final Function0 onSecond;
    public final Function1 onThird;
    public final Function1 onFourth;
    public final int flags;

    /**
     * The parameter named scrollState is stored as navState; the r3_2 and Modifier values are
     * passed through exactly as given.
     */
    public ListScreenAction(r3_2 scrollState, boolean z, IdNameData idNameData, List list, String str, String str2, String str3, androidx.compose.ui.Modifier modifier2, Function1 function1, Function0 function0, Function1 function12, Function1 function13, int i2) {
        navState = scrollState;
        loading = z;
        idName = idNameData;
        items = list;
        title = str;
        subtitle = str2;
        hint = str3;
        state = modifier2;
        onFirst = function1;
        onSecond = function0;
        onThird = function12;
        onFourth = function13;
        flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The second argument must be a non-null Integer for the cast above; its value is dropped,
        // and flags | 1 sets the lowest bit, so 4 becomes 5.
        CountrySelectionSection.showCountrySelection(navState, loading, idName, items, title, subtitle, hint, state, onFirst, onSecond, onThird, onFourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
