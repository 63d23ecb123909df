/*
 * Zero-argument callback that passes its fixed event to onSelected and returns Unit;
 * RestorePasswordScreenContent builds one for the toolbar help action and caches it in the
 * composer.
 */
package app.restorepassword2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent;

public final class ItemSelectionAction implements Function0 {
    public final Function1 onSelected;
    public final RestorePasswordEvent item;

    public ItemSelectionAction(Function1 onSelected, RestorePasswordEvent item) {
        this.onSelected = onSelected;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        onSelected.invoke(item);
        return Unit.INSTANCE;
    }
}
