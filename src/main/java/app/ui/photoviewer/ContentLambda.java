package app.ui.photoviewer;

import en.n_2;

import kotlin.Unit;

import androidx.compose.runtime.o_2;

public final class ContentLambda implements n_2 {
    @Override
    public final Object invoke(Object composable, Object number) {
        o_2 composer = (o_2) composable;
        int changed = (Integer) number;
        // Only the low two bits of changed are read. A value of 2 passes false, and 0, 1 or 3 pass
        // true.
        if (composer.w(changed & 1, (changed & 3) != 2)) {
            PhotoLikeLimitDialog.showLikeLimitDialog(0, 3, null, null, composer);
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
