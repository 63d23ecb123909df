/*
 * Supplies one value per kind: the gift id from a UserGiftFragment's arguments, the items of an
 * ItemStore, the size of the list inside an r4_2 state value, or tq3.F1 of the target for any
 * other kind.
 */
package app.gifts2;

import android.os.BaseBundle;

import app.text.ui.ItemStore;

import java.util.List;

import kotlin.jvm.functions.Function0;

import ln.k_2;

import androidx.compose.runtime.r4_2;

import yads.tq3;

public final class GiftArgumentProvider implements Function0 {
    public final int kind;
    public final Object target;

    public GiftArgumentProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final Object invoke() {
        switch (kind) {
            case 0:
                UserGiftFragment fragment = (UserGiftFragment) target;
                k_2[] props = UserGiftFragment.$$delegatedProperties;
                BaseBundle bundle = fragment.getArguments();
                // Gives -1 both when the fragment has no arguments bundle and when GIFT_ID_EXTRA
                // is absent, so the two cases look the same to the caller.
                return Long.valueOf(bundle != null ? bundle.getLong("GIFT_ID_EXTRA", -1L) : -1L);
            case 1:
                ItemStore store = (ItemStore) target;
                return store.getItems();
            case 2:
                r4_2 currentItemState = (r4_2) target;
                return Integer.valueOf(((List) ((rm.o_2) currentItemState.getValue()).c).size());
            default:
                return tq3.F1((tq3) target);
        }
    }
}
