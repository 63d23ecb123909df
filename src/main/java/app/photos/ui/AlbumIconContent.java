package app.photos.ui;

import androidx.compose.runtime.Composer;

import app.layout.i3_2;

import app.sheet.q3_2;

import kotlin.Unit;

import app.graphics.layer.j1_2;

/**
 * Draws the orange album drawable with i3_2.k(..., 24) and a color read through composer.r. When
 * the bit check fails, only composer.skipToGroupEnd() runs.
 */
public final class AlbumIconContent implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            androidx.compose.ui.Modifier modifier = i3_2.k(androidx.compose.ui.Modifier.Companion, 24);
            q3_2.a(n3.c_2.a(mint.dating.R.drawable.icn_sm_album_orange, 0, composer), null, modifier, ((j1_2) composer.consume(i1.r0_2.a_5)).a,
                    composer, 440, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
