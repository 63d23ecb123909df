/*
 * Composable callback with two modes, set by the constructor used. The String constructor gives
 * kind 0, which shows the text through InfoText with g3_2.a(1) as flags. The SearchByIdFragment
 * constructor gives kind 1, which passes ApplyAppTheme false plus content built by z1.j_2.c around
 * a SearchByIdLambda for that fragment.
 */
package app.ui.composables;

import searchbyid.SearchByIdFragment;
import app.searchbyid.SearchByIdLambda;
import app.theme.AppThemesKt;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class TextOrContentLambda implements en.n_2 {
    public final int kind;
    public final Object payload;

    public TextOrContentLambda(String str, int i) {
        this.kind = 0;
        this.payload = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = obj;
        switch (this.kind) {
            case 0:
                ((Number) obj2).intValue();
                o_2 composer = (o_2) obj3;
                int updateChangedFlags = g3_2.a(1);
                InfoTextKt.InfoText((String) this.payload, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Only the fragment constructor yields kind 1, so the cast to SearchByIdFragment
            // matches here.
            default:
                SearchByIdFragment fragment = (SearchByIdFragment) this.payload;
                o_2 composer2 = (o_2) obj3;
                int changed = (Integer) obj2;
                ln.k_2<Object>[] delegatedProperties17 = SearchByIdFragment.delegatedProperties17;
                // Unlike kind 0, this branch reads the incoming changed bits. The low bit, and
                // whether the low two bits differ from 2, go to w, and P is called when w returns
                // false.
                if (composer2.w(changed & 1, (changed & 3) != 2)) {
                    AppThemesKt.ApplyAppTheme(false, null, z1.j_2.c(-1320333881, composer2, new SearchByIdLambda(fragment)), composer2, 384, 3);
                } else {
                    composer2.P();
                }
                return Unit.INSTANCE;
        }
    }

    public TextOrContentLambda(SearchByIdFragment searchByIdFragment) {
        this.kind = 1;
        this.payload = searchByIdFragment;
    }
}
