package app.shop.gift;

import ru.dalmenix.search2.dialogs.MoneyInfoDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens the gift money-info dialog for an amount emitted to this callback.
 */
public final class GiftDialogLauncher implements Function1 {
    public final StoreFragment fragment;

    public GiftDialogLauncher(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        Integer amount = (Integer) value;
        // A null amount shows nothing. Any other value, including 0 or a negative one, opens a
        // GIFT dialog with that amount on the fragment's child fragment manager, with no tag.
        if (amount != null) {
            MoneyInfoDialogFragment.Companion.newInstance(MoneyInfoDialogFragment.Type.GIFT, amount.intValue()).show(this.fragment.getChildFragmentManager(), (String) null);
        }
        return Unit.INSTANCE;
    }
}
