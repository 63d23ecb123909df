/*
 * Supplies DefaultTextStyles.defaultStyle as the default value each time it is invoked.
 */
package app.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

import ui.typography.DefaultTextStyles;

public final class DefaultValueProvider implements Function0 {
    @Override
    public final Object invoke() {
        return DefaultTextStyles.defaultStyle;
    }
}
