/*
 * Restartable composable callback that re-invokes HandleComposables.selectionHandle with every
 * argument captured at construction. Bit 0 is set in the stored flags before they go through
 * updateChangedFlags, and extraFlags are passed unchanged.
 */
package app.text.ui;

import kotlin.Unit;

import functions.BinaryFunction;
import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.SlotComposer;
import textlayout.ResolvedDirection;
import uicore.Modifier2;

public final class TextFieldBoxContent implements BinaryFunction {
    public final float cornerRadius;
    public final boolean enabled;
    public final int extraFlags;
    public final int flags;
    public final HandlePositionProvider handler;
    public final ResolvedDirection margin;
    public final Modifier2 modifier;
    public final boolean readOnly;
    public final long textSize;

    public TextFieldBoxContent(HandlePositionProvider positionProvider, boolean z, ResolvedDirection resolvedDirection, boolean z2, long j, float f, Modifier2 modifier2, int i, int i2) {
        this.handler = positionProvider;
        this.enabled = z;
        this.margin = resolvedDirection;
        this.readOnly = z2;
        this.textSize = j;
        this.cornerRadius = f;
        this.modifier = modifier2;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SlotComposer composer = (SlotComposer) obj;
        ((Integer) obj2).intValue();
        // The restart reuses the stored values, so it draws the handle with the same provider,
        // direction, size and corner radius as the original call.
        HandleComposables.selectionHandle(this.handler, this.enabled, this.margin, this.readOnly, this.textSize, this.cornerRadius, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
