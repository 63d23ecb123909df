package settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Copies a Boolean value onto the without-photo switch in the fragment's binding.
 */
public final class SwitchCheckedListener implements Function1 {
    public final MessagesSettingsFragment fragment;

    public SwitchCheckedListener(MessagesSettingsFragment messagesSettingsFragment) {
        this.fragment = messagesSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue;
        Boolean bool = (Boolean) obj;
        // A null value is treated as false, so the switch ends up unchecked.
        if (bool != null) {
            booleanValue = bool.booleanValue();
        } else {
            booleanValue = false;
        }
        this.fragment.getBinding().photoMessagesSwitch.setChecked(booleanValue);
        return Unit.INSTANCE;
    }
}
