/*
 * Copies an observed Boolean onto the photo-messages switch. Null unchecks the switch and TRUE
 * checks it.
 */
package settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwitchCheckedListener implements Function1 {
    public final MessagesSettingsFragment fragment;

    public SwitchCheckedListener(MessagesSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        boolean checked;
        Boolean withoutPhoto = (Boolean) value;
        // Null is treated as false rather than unboxed, which avoids a NullPointerException.
        if (withoutPhoto != null) {
            checked = withoutPhoto.booleanValue();
        } else {
            checked = false;
        }
        this.fragment.getBinding().photoMessagesSwitch.setChecked(checked);
        return Unit.INSTANCE;
    }
}
