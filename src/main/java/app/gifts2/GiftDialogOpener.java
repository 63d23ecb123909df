package app.gifts2;

import ru.dalmenix.search2.dialogs.MoneyInfoDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;

/**
 * Opens a GIFT money-info dialog for the given amount in the fragment's child fragment manager,
 * with no tag.
 */
public final class GiftDialogOpener implements Function1 {
    public final UserGiftFragment fragment;

    public GiftDialogOpener(UserGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final Object invoke(Object value) {
        Integer amount = (Integer) value;
        // A null amount opens nothing.
        if (amount != null) {
            MoneyInfoDialogFragment.Companion.newInstance(MoneyInfoDialogFragment.Type.GIFT, amount.intValue()).show(this.fragment.getChildFragmentManager(), (String) null);
        }
        return Unit.INSTANCE;
    }
}
