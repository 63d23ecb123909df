/*
 * Composable callback that provides the captured ViewSettings through the viewSettings local.
 * Inside that scope it composes a SelectionContent block built from the size, enabled flag,
 * modifier and position provider.
 */
package app.text.ui;

import kotlin.Unit;

import functions.BinaryFunction;
import lambdas.ComposableBlocks;
import platform.PlatformLocals;
import platform.ViewSettings;
import runtime.LocalValueProvider;
import runtime.SlotComposer;
import uicore.Modifier2;

public final class SelectionOverlayContent implements BinaryFunction {
    public final ViewSettings params;
    public final long size;
    public final boolean enabled;
    public final Modifier2 modifier;
    public final HandlePositionProvider textLayout;

    public SelectionOverlayContent(ViewSettings viewSettings, long j, boolean z, Modifier2 modifier2, HandlePositionProvider positionProvider) {
        this.params = viewSettings;
        this.size = j;
        this.enabled = z;
        this.modifier = modifier2;
        this.textLayout = positionProvider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SlotComposer composer = (SlotComposer) obj;
        int intValue = (Integer) obj2;
        // Same skip test as the other composable callbacks; when skipped, the provided scope and
        // its content are left as they are.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            // The block is created with a fixed key, so the same composable lambda is reused
            // across recompositions instead of being treated as new content.
            LocalValueProvider.provide(PlatformLocals.viewSettings.provides(this.params), ComposableBlocks.create(1260045569, composer, new SelectionContent(this.size, this.enabled, this.modifier, this.textLayout)), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
