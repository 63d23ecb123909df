/*
 * Lets a CitySelectionSection.showCitySelection call be rerun as a two-argument function:
 * construction captures scroll state, loading and edit/delete booleans, an IdNameData, three
 * lists, three strings, a Modifier and six callbacks, and invoke forwards them unchanged. The two
 * int words are the only values altered on the way: the first gets its lowest bit set, the second
 * goes to updateChangedFlags as stored.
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

/**
 * Stores the twenty arguments of one showCitySelection call; invoke passes them back in
 * constructor order, with the Composer from obj inserted before the two flag words.
 */
public final class ScreenContentAction implements Function2 {
    public final r3_2 navState;
    public final boolean loading;
    public final IdNameData idName;
    public final List items;
    public final List filters;
    public final String title;
    public final List tags;
    public final boolean canEdit;
    public final boolean canDelete;
    public final String subtitle;
    public final String hint;
    public final androidx.compose.ui.Modifier state;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function1 onThird;
    public final Function0 onFourth;
    public final Function1 onFifth;
    public final Function1 onSixth;
    /**
     * flags is OR-ed with 1 at invoke, e.g. 16 becomes 17; flags2 keeps all its bits, so 16 stays
     * 16 before updateChangedFlags.
     */
    public final int flags;
    public final int flags2;

    /**
     * Parameter order must match showCitySelection's: a swap among the same-typed lists, strings
     * or Function1 callbacks still compiles but sends values to the wrong slot.
     */
    public ScreenContentAction(r3_2 scrollState, boolean z, IdNameData idNameData, List list, List list2, String str, List list3, boolean z2, boolean z3, String str2, String str3, androidx.compose.ui.Modifier modifier2, Function1 function1, Function1 function12, Function1 function13, Function0 function0, Function1 function14, Function1 function15, int i2, int i3) {
        navState = scrollState;
        loading = z;
        idName = idNameData;
        items = list;
        filters = list2;
        title = str;
        tags = list3;
        canEdit = z2;
        canDelete = z3;
        subtitle = str2;
        hint = str3;
        state = modifier2;
        onFirst = function1;
        onSecond = function12;
        onThird = function13;
        onFourth = function0;
        onFifth = function14;
        onSixth = function15;
        flags = i2;
        flags2 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The cast of obj2 above only requires a non-null Integer; its value never reaches
        // showCitySelection.
        CitySelectionSection.showCitySelection(navState, loading, idName, items, filters, title, tags, canEdit, canDelete, subtitle, hint, state, onFirst, onSecond, onThird, onFourth, onFifth, onSixth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags | 1), RecomposeScopeImplKt.updateChangedFlags(flags2));
        return Unit.INSTANCE;
    }
}
