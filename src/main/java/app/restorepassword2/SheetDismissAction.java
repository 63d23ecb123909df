/*
 * Click callback that runs three steps in order: it calls x(true) on the sheet, calls a() on the
 * y3_2 controller if one is present, then sends CountryPickerClicked to onSelected and returns
 * Unit.
 */
package app.restorepassword2;

import i3.y3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent;

public final class SheetDismissAction implements Function0 {
    public final l2.r_2 sheet;
    public final y3_2 onDismissed;
    public final Function1 onSelected;

    /**
     * The arguments come in a different order from the fields. onDismissed may be null, while
     * sheet and onSelected are used without a check.
     */
    public SheetDismissAction(y3_2 onDismissed, Function1 onSelected, l2.r_2 sheet) {
        this.sheet = sheet;
        this.onDismissed = onDismissed;
        this.onSelected = onSelected;
    }

    @Override
    public final Object invoke() {
        sheet.x(true);
        y3_2 controller = this.onDismissed;
        if (controller != null) {
            controller.a();
        }
        RestorePasswordEvent.CountryPickerClicked event = RestorePasswordEvent.CountryPickerClicked.INSTANCE;
        onSelected.invoke(event);
        return Unit.INSTANCE;
    }
}
