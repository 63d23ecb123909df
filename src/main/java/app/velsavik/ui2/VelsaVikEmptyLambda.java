package app.velsavik.ui2;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

public final class VelsaVikEmptyLambda implements n_2 {
    @Override
    public final Object invoke(Object obj, Object changed) {
        o_2 composer = (o_2) obj;
        // This call takes the flags first and the composer second, the reverse of the other calls
        // here.
        VelsaVikPreviews.ShowPreview(g3_2.a(1), composer);
        return Unit.INSTANCE;
    }
}
