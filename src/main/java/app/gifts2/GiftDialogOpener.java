package app.gifts2;

import ru.dalmenix.search2.dialogs.MoneyInfoDialogFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;

/**
 * Opens a GIFT dialog for the given id in the fragment's child fragment manager, with no tag.
 */
public final class GiftDialogOpener implements Function1 {
    public final UserGiftFragment fragment;

    public GiftDialogOpener(UserGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override public final Object invoke(Object value) {
        Number id = (Integer) value;
        // A null id opens nothing.
        if (id != null) {
            int i = id.intValue();
            MoneyInfoDialogFragment.Companion.newInstance(MoneyInfoDialogFragment.Type.GIFT, i).show(this.fragment.getChildFragmentManager(), (String) null);
        }
        return Unit.INSTANCE;
    }
}
