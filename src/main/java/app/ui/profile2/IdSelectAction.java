/*
 * Click action that passes the id of its captured IdNameData to selectedId.f. The id is fixed when
 * the action is built.
 */
package app.ui.profile2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.b2_2;

import ru.dalmenix.structures.IdNameData;

public final class IdSelectAction implements Function0 {
    public final IdNameData data;
    public final b2_2 selectedId;

    public IdSelectAction(IdNameData idNameData, b2_2 selectedId) {
        this.data = idNameData;
        this.selectedId = selectedId;
    }

    @Override
    public final Object invoke() {
        this.selectedId.f(this.data.id);
        return Unit.INSTANCE;
    }
}
