/*
 * Composable content for a selection handle, chosen by whether position holds the packed
 * unspecified value. With a specified position it emits a row sized from position's width and
 * height, spaced forward or in reverse by flipped, and renders HandleContent inside it; otherwise
 * it renders HandleContent directly on the given modifier. In both branches HandleContent receives
 * a remembered callback that reports whether the LogoutListener's packed offset is specified.
 */
package app.text.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import runtime.NodeUpdater;

public final class SelectionContent implements function.Lambda2 {
    public final long position;
    public final boolean flipped;
    public final ui.UiModifier modifier;
    public final LogoutListener logoutListener;

    public SelectionContent(long position, boolean flipped, ui.UiModifier modifier, LogoutListener logoutListener) {
        this.position = position;
        this.flipped = flipped;
        this.modifier = modifier;
        this.logoutListener = logoutListener;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        runtime.ComposerHandle composer = (runtime.ComposerHandle) obj;
        int flags = (Integer) obj2;
        // Flags 2 gives shouldExecute(0, false), which skips to the group end without emitting
        // anything.
        if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
            long position = this.position;
            boolean flipped = this.flipped;
            ui.UiModifier modifier = this.modifier;
            LogoutListener logoutListener = this.logoutListener;
            runtime.ComposerHandle.Companion.Empty emptySlot = runtime.ComposerHandle.Companion.EMPTY;
            // 9205357640488583168L is the packed "unspecified" value
            if (position != 9205357640488583168L) {
                // Distinct group keys for the two branches keep each branch's remembered callback
                // in its own slots.
                composer.startReplaceGroup(3458246);
                // flipped chooses reverse spacing instead of forward for the row's children.
                layout.Spacing.Horizontal spacing = flipped ? layout.Spacing.Presets.reverse : layout.Spacing.Presets.forward;
                ui.UiModifier sized = layout.Sizing.sizeIn(modifier, unit.DpSizes.width(position), unit.DpSizes.height(position), 0.0F, 0.0F, 12);
                layout.RowPolicy policy = layout.Rows.measurePolicy(spacing, ui.Alignments.Presets.rowVertical, composer, 0);
                int hashCode = Long.hashCode(composer.compoundKeyHash());
                runtime.LocalValueMap locals = composer.currentLocals();
                ui.UiModifier materialized = ui.ModifierComposition.materialize(sized, composer);
                node.UiNode.COMPANION.getClass();
                node.LayoutElement.Constructor factory = node.UiNode.Setters.factory;
                // Without an applier failApplier is called and throw null ends the call, so no
                // node is started.
                if (composer.applier() == null) {
                    support.Checks.failApplier();
                    throw null;
                }
                composer.startReusableNode();
                // A new node is created on first insertion; on recomposition the existing node is
                // reused and the setters below update it.
                if (composer.isInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                NodeUpdater.set(node.UiNode.Setters.setPolicy, policy, composer);
                NodeUpdater.set(node.UiNode.Setters.setLocals, locals, composer);
                Integer integer = hashCode;
                NodeUpdater.set(node.UiNode.Setters.setHash, integer, composer);
                NodeUpdater.update(composer, node.UiNode.Setters.onUpdate);
                NodeUpdater.set(node.UiNode.Setters.setModifier, materialized, composer);
                boolean changed = composer.changedInstance(logoutListener);
                Object remembered = composer.rememberedValue();
                // The callback is remembered per LogoutListener instance and rebuilt when a
                // different one is passed.
                if (changed || remembered == emptySlot) {
                    remembered = new DeferredAction(0, logoutListener);
                    composer.updateRememberedValue(remembered);
                }
                Function0 function = (Function0) remembered;
                // Inside the row HandleContent gets the base modifier and flags 6, because the
                // caller's modifier already sized the row.
                HandleContent.render(6, ui.UiModifier.Base.INSTANCE, function, composer, flipped);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(4389176);
                boolean changed = composer.changedInstance(logoutListener);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == emptySlot) {
                    // DeferredCheck of kind 0 performs the same specified-offset test as
                    // DeferredAction of kind 0 in the other branch.
                    remembered = new DeferredCheck(0, logoutListener);
                    composer.updateRememberedValue(remembered);
                }
                // Here the caller's modifier goes straight to HandleContent, with flags 0.
                HandleContent.render(0, modifier, (Function0) remembered, composer, flipped);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
