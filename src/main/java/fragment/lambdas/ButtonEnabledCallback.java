/*
 * Function1 that copies a Boolean into the enabled state of the fragment's offer button each time
 * it is invoked.
 */
package fragment.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;

public final class ButtonEnabledCallback implements Function1 {
    public final CreateHeartOfferFragment fragment;

    public ButtonEnabledCallback(CreateHeartOfferFragment createHeartOfferFragment) {
        this.fragment = createHeartOfferFragment;
    }

    @Override
    public final Object invoke(Object object) {
        // Unboxing makes a null argument throw before the button is touched.
        boolean z = ((Boolean) object).booleanValue();
        KProperty<Object>[] delegatedProperties = CreateHeartOfferFragment.delegatedProperties11;

        // getBinding is read on every call, so the fragment's view binding must exist whenever
        // this runs.
        this.fragment.getBinding().offerButton.setEnabled(z);
        return Unit.INSTANCE;
    }
}
