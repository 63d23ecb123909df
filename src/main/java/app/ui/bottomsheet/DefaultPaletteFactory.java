/*
 * Creates a new CacheHolder filled with 48 ColorPalette constants in a fixed order, giving a
 * complete default palette on each invocation. The holder receives the palette values directly, so
 * later changes to the holder do not touch the ColorPalette constants.
 */
package app.ui.bottomsheet;

import kotlin.jvm.functions.Function0;

import tokens.ColorPalette;

public final class DefaultPaletteFactory implements Function0 {
    @Override
    public final Object invoke() {
        // Arguments are positional, so their order must match the CacheHolder constructor.
        // Inserting or moving an entry shifts every later slot. ColorPalette.primary appears both
        // first and twentieth, so those two slots always hold the same color. Inverse surface,
        // error, outline, scrim, the surface levels and the fixed colors follow in groups, and the
        // three fixed groups each take four slots ending the list.
        return new CacheHolder(
            ColorPalette.primary,
            ColorPalette.onPrimary,
            ColorPalette.primaryContainer,
            ColorPalette.onPrimaryContainer,
            ColorPalette.inversePrimary,
            ColorPalette.secondary,
            ColorPalette.onSecondary,
            ColorPalette.secondaryContainer,
            ColorPalette.onSecondaryContainer,
            ColorPalette.tertiary,
            ColorPalette.onTertiary,
            ColorPalette.tertiaryContainer,
            ColorPalette.onTertiaryContainer,
            ColorPalette.background,
            ColorPalette.onBackground,
            ColorPalette.surface,
            ColorPalette.onSurface,
            ColorPalette.surfaceVariant,
            ColorPalette.onSurfaceVariant,
            ColorPalette.primary,
            ColorPalette.inverseSurface,
            ColorPalette.inverseOnSurface,
            ColorPalette.error,
            ColorPalette.onError,
            ColorPalette.errorContainer,
            ColorPalette.onErrorContainer,
            ColorPalette.outline,
            ColorPalette.outlineVariant,
            ColorPalette.scrim,
            ColorPalette.surfaceBright,
            ColorPalette.surfaceDim,
            ColorPalette.surfaceContainer,
            ColorPalette.surfaceContainerHigh,
            ColorPalette.surfaceContainerHighest,
            ColorPalette.surfaceContainerLow,
            ColorPalette.surfaceContainerLowest,
            ColorPalette.primaryFixed,
            ColorPalette.primaryFixedDim,
            ColorPalette.onPrimaryFixed,
            ColorPalette.onPrimaryFixedVariant,
            ColorPalette.secondaryFixed,
            ColorPalette.secondaryFixedDim,
            ColorPalette.onSecondaryFixed,
            ColorPalette.onSecondaryFixedVariant,
            ColorPalette.tertiaryFixed,
            ColorPalette.tertiaryFixedDim,
            ColorPalette.onTertiaryFixed,
            ColorPalette.onTertiaryFixedVariant
        );
    }
}
