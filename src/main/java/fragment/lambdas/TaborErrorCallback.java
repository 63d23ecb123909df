/*
 * Function1 that takes a TaborError and shows it for the heart-offer fragment through
 * TransitionManager.showFragmentError.
 */
package fragment.lambdas;

import account.TransitionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;

import ru.dalmenix.search2.client.api.TaborError;

public final class TaborErrorCallback implements Function1 {
    public final CreateHeartOfferFragment fragment;

    public TaborErrorCallback(CreateHeartOfferFragment createHeartOfferFragment) {
        this.fragment = createHeartOfferFragment;
    }

    @Override
    public final Object invoke(Object object) {
        TaborError error = (TaborError) object;
        KProperty<Object>[] delegatedProperties = CreateHeartOfferFragment.delegatedProperties11;
        CreateHeartOfferFragment createHeartOfferFragment = this.fragment;
        // getPaymentHelper is called first, before the error is shown.
        createHeartOfferFragment.getPaymentHelper();
        // The error is passed through unchanged, with the fragment as the place where it is shown.
        TransitionManager.showFragmentError(createHeartOfferFragment, error);
        return Unit.INSTANCE;
    }
}
