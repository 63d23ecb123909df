package app.theme;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a new ThemeImages, with every image unset, on each call.
 */
public final class PlaceholderFactory implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new ThemeImages();
    }
}
