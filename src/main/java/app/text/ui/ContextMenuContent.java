/*
 * Composed-modifier factory for the selection context menu: within one replace group it remembers
 * a size state, a PositionProvider built from the controller and that state, and a SizeUpdater
 * built from the current density and the same state. It then wraps the incoming modifier with a
 * PositionedOverlay holding the provider and updater, so both work on one stored size.
 */
package app.text.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContextMenuContent implements function.Lambda3 {
    public final SelectionController controller;

    public ContextMenuContent(SelectionController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ui.UiModifier modifier = (ui.UiModifier) obj;
        runtime.ComposerHandle composer = (runtime.ComposerHandle) obj2;
        ((Integer) obj3).getClass();
        composer.startReplaceGroup(1980580247);
        unit.ScreenDensity density = (unit.ScreenDensity) composer.consume(platform.Locals.density);
        Object rememberedSize = composer.rememberedValue();
        runtime.ComposerHandle.Companion.Empty emptySlot = runtime.ComposerHandle.Companion.EMPTY;
        // The slot is EMPTY only on the first composition, so the size state, starting at packed
        // size 0, is created once and kept across recompositions.
        if (rememberedSize == emptySlot) {
            rememberedSize = states.StateFactory.create(new unit.PackedSize(0L));
            composer.updateRememberedValue(rememberedSize);
        }
        runtime.MutableValue sizeState = (runtime.MutableValue) rememberedSize;
        SelectionController controller = this.controller;
        boolean controllerChanged = composer.changedInstance(controller);
        Object rememberedPosition = composer.rememberedValue();
        // Rebuilt when a different controller instance arrives, so the provider never keeps
        // reading a stale controller.
        if (controllerChanged || rememberedPosition == emptySlot) {
            rememberedPosition = new PositionProvider(controller, sizeState);
            composer.updateRememberedValue(rememberedPosition);
        }
        Function0 function0 = (Function0) rememberedPosition;
        boolean densityChanged = composer.changed(density);
        Object rememberedUpdater = composer.rememberedValue();
        // Rebuilt on a density change so the updater always holds the current density.
        if (densityChanged || rememberedUpdater == emptySlot) {
            rememberedUpdater = new SizeUpdater(density, sizeState);
            composer.updateRememberedValue(rememberedUpdater);
        }
        Function1 function1 = (Function1) rememberedUpdater;
        animation.PointVector zero = HandleDefaults.zero;
        PositionedOverlay overlay = new PositionedOverlay(function0, function1);
        ui.UiModifier result = ui.ModifierComposition.composed(modifier, platform.Inspectors.none, overlay);
        composer.endReplaceGroup();
        return result;
    }
}
