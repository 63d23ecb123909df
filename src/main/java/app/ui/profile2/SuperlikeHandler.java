/*
 * Zero-argument callback with two kinds. Kind 0 finds the item in a list whose id equals
 * selectedId.v() and passes it to a selection callback. Every other kind maps a SuperlikeAction
 * through a switch table: 1 sets a boolean state held in second, 2 sets the own state field to
 * TRUE, and 3 does nothing. Note that the constructor takes the state before kind.
 */
package app.ui.profile2;

import app.fenbefen.FenbefenScreenKt;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.MutableState;

import ru.dalmenix.structures.IdNameData;
import ru.dalmenix.search2.data.fenbefen.SuperlikeAction;

public final class SuperlikeHandler implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final MutableState state;

    public SuperlikeHandler(Object obj, Object obj2, MutableState state, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    List items = (List) this.first;
                    Function1 onSelect = (Function1) this.second;
                    // For kind 0, the state field must actually hold a b2_2, or this cast fails.
                    b2_2 selectedId = (b2_2) this.state;
                    Iterator iterator = ((Iterable) items).iterator();
                    Object item;
                    // v() is called again for every element. The first match wins, so with ids 4,
                    // 7, 9 and 7 and v() returning 7, the second item is chosen. An empty list or
                    // no match leaves item null.
                    do {
                        if (!iterator.hasNext()) {
                            item = null;
                            break;
                        }
                        item = iterator.next();
                    } while (((IdNameData) item).id != selectedId.v());
                    IdNameData idNameData = (IdNameData) item;
                    // When nothing matches, onSelect is not called.
                    if (idNameData != null) {
                        onSelect.invoke(idNameData);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    SuperlikeAction superlikeAction = (SuperlikeAction) this.first;
                    MutableState mutableState = (MutableState) this.second;
                    // A null action throws at ordinal(). An ordinal missing from the table maps to
                    // a value other than 1, 2 or 3 and reaches the throw below.
                    switch (FenbefenScreenKt.WhenMappings.$SwitchMap$ru$tabor$search2$data$fenbefen$SuperlikeAction[superlikeAction.ordinal()]) {
                        case 1:
                            FenbefenScreenKt.setBooleanState(mutableState, true);
                            break;
                        case 2:
                            // Writes the own state field, unlike case 1, which writes the
                            // MutableState passed as second.
                            this.state.setValue(Boolean.TRUE);
                            break;
                        case 3:
                            break;
                        default:
                            throw new rm.m_2();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
