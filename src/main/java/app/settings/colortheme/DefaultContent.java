package app.settings.colortheme;

import kotlin.Unit;

import androidx.compose.runtime.g3_2;

/**
 * Shows ChatPreviewSection with a fixed flag of 1. The obj2 argument is ignored.
 */
public final class DefaultContent implements en.n_2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p1.o_2 composer = (p1.o_2) obj;
        ColorThemeContentKt.ChatPreviewSection(g3_2.a(1), composer);
        return Unit.a;
    }
}
