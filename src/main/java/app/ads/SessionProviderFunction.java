/*
 * Zero-argument function with three bodies, chosen by variant. The caller supplies the matching
 * captured object. Variant 0 returns the fragment's listState.h(), and variant 1 sets a
 * MutableState to true. Any other variant returns sm.t_2.j0 applied to the SupportDao's items and
 * a new EmptyDao.ItemComparator.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import ru.dalmenix.search2.dao.EmptyDao;
import ru.dalmenix.search2.dao.SupportDao;

public final class SessionProviderFunction implements Function0 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ Object captured;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // captured must be a NativeAdsListFragment here, or the cast throws
                // ClassCastException.
                return ((NativeAdsListFragment) this.captured).listState.h();
            case 1:
                ((MutableState) this.captured).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                return sm.t_2.j0(((SupportDao) this.captured).items, new EmptyDao.ItemComparator<>());
        }
    }

    /**
     * Nothing here ties i to the type of obj, so a mismatch only shows when invoke casts.
     */
    public SessionProviderFunction(int i, Object obj) {
        this.variant = i;
        this.captured = obj;
    }
}
