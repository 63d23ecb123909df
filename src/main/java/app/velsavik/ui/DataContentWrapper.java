/*
 * Restart function for two composables that share one capture layout, chosen by classId. With 0 it
 * renders VariantSelectorKt.VariantSelector for an IdNameData choice, the item list, a modifier
 * and a selection callback. With any other value it renders HighlightedTextKt.HighlightedText from
 * a text string, the same list, the modifier and a second string. Each branch casts the Composer
 * from the first argument and returns Unit.
 */
package app.velsavik.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose4.HighlightedTextKt;

import java.io.Serializable;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.dalmenix.structures.IdNameData;

public final class DataContentWrapper implements Function2 {

    // selects which of the merged lambda bodies runs
    public final int classId;

    public final Serializable first;

    public final Object second;

    public final Modifier modifier;

    public final List items;

    /**
     * The arguments arrive in a different order from the field declarations: the serializable, the
     * list, the modifier, then the per-branch object, with i2 as the selector.
     */
    public DataContentWrapper(Serializable serializable, List list, Modifier modifier2, Object obj, int i, int i2) {

        this.classId = i2;

        this.first = serializable;

        this.items = list;

        this.modifier = modifier2;

        this.second = obj;

    }

    @Override // kotlin.jvm.functions.Function2

    public final Object invoke(Object obj, Object obj2) {

        switch (this.classId) {

            case 0:

                IdNameData idNameData = (IdNameData) this.first;

                Function1 function1 = (Function1) this.second;

                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();

                VariantSelectorKt.VariantSelector(idNameData, this.items, this.modifier, function1, composer, RecomposeScopeImplKt.updateChangedFlags(385));

                return Unit.INSTANCE;

            default:

                String str = (String) this.first;

                String str2 = (String) this.second;

                Composer composer2 = (Composer) obj;

                ((Integer) obj2).intValue();

                HighlightedTextKt.HighlightedText(str, this.items, this.modifier, str2, composer2, RecomposeScopeImplKt.updateChangedFlags(1));

                return Unit.INSTANCE;

        }

    }

}
