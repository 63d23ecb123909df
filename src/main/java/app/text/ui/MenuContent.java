/*
 * Three callbacks share one two-argument lambda, chosen by kind. Kind 0 receives a menu scope and
 * a Context and builds the text field's context menu from the SelectionController, handing in an
 * AutofillMenuPopulator for the edit items. Kind 1 receives a composer and flags and emits a
 * clickable box whose child is a list item. Any other kind renders the dialogs screen: a centered
 * loading box while loading, a status view when the loaded list is empty after a failure or
 * unavailability, and otherwise the dialog list with an empty-state config.
 */
package app.text.ui;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import runtime.NodeUpdater;
import runtime.StateValue;

import ru.dalmenix.search2.data.DialogData;

public final class MenuContent implements function.Lambda2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public MenuContent(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Stays null when the controller has no context range, and the builder then receives null.
        text.SelectionRange transformedRange = null;
        switch (kind) {
            case 0:
                {
                    SelectionController controller = (SelectionController) first;
                    coroutines.TaskScope scope = (coroutines.TaskScope) second;
                    menu.MenuScope menuScope = (menu.MenuScope) obj;
                    Context context = (Context) obj2;
                    boolean editable = controller.isEditable();
                    text.RichText selected = controller.selectedText();
                    String str = selected != null ? selected.text : null;
                    text.SelectionRange range = controller.contextRange;
                    if (range != null) {
                        // The range packs its start in the high 32 bits and its end in the low 32
                        // bits; for packed (3L << 32) | 7, offsets 3 and 7 each go through the
                        // controller's offset mapping and are repacked into a new range.
                        long packed = range.packed;
                        input.OffsetMapping mapping = controller.offsetMapping;
                        long mapped = textrange.TextRanges.of(mapping.map((int) (packed >> 32)), mapping.map((int) (packed & 0xffffffffL)));
                        transformedRange = new text.SelectionRange(mapped);
                    }
                    // The populator shares this call's controller, scope and context, so the edit
                    // items it adds act on the same field.
                    ContextMenuBuilder.build(menuScope, context, editable, str, transformedRange, controller.menuState, new AutofillMenuPopulator(controller, scope, context));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Function0 function0 = (Function0) first;
                    listitems.ListItem.Data data = (listitems.ListItem.Data) second;
                    runtime.ComposerHandle composer = (runtime.ComposerHandle) obj;
                    int flags = (Integer) obj2;
                    // Tracing the test: flags 2 gives shouldExecute(0, false) and the else branch
                    // skips the group, while flags 3 gives (1, true); only a false result skips
                    // rendering.
                    if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                        ui.UiModifier clickable = clicks.ClickModifiers.clickable(ui.UiModifier.Base.INSTANCE, function0);
                        measure.LayoutPolicy policy = layout.Boxes.measurePolicy(ui.Alignments.Presets.boxStart, false);
                        int hashCode = Long.hashCode(composer.compoundKeyHash());
                        runtime.LocalValueMap locals = composer.currentLocals();
                        ui.UiModifier materialized = ui.ModifierComposition.materialize(clickable, composer);
                        node.UiNode.COMPANION.getClass();
                        node.LayoutElement.Constructor factory = node.UiNode.Setters.factory;
                        // Emitting a node needs an applier; without one failApplier is called and
                        // the following throw null ends the call.
                        if (composer.applier() == null) {
                            support.Checks.failApplier();
                            throw null;
                        }
                        // This startReusableNode is closed by the endNode after the child is
                        // rendered; the setters in between apply policy, locals, key hash and
                        // modifier to the node being emitted.
                        composer.startReusableNode();
                        // Inserting means this node is new in the composition, so it is created
                        // with the factory; otherwise the existing node is reused and the setters
                        // below update it.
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
                        // The list item is emitted inside the box before endNode, so it becomes
                        // the box's child and the whole box is clickable through function0.
                        itemviews.ItemView.render(data, false, null, composer, 0, 6);
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    dialogs.DialogsScreen screen = (dialogs.DialogsScreen) first;
                    StateValue state = (StateValue) second;
                    runtime.ComposerHandle composer2 = (runtime.ComposerHandle) obj;
                    int flags = (Integer) obj2;
                    reflect.PropertyRef<Object>[] properties = dialogs.DialogsScreen.delegatedProperties;
                    if (composer2.shouldExecute(flags & 1, (flags & 3) != 2)) {
                        // The loading flag wins over everything else: while it is true neither the
                        // status view nor the list is rendered.
                        if ((Boolean) screen.state().loading.getValue()) {
                            composer2.startReplaceGroup(1750423419);
                            // Fills the available space with 32 padding and centers the loading
                            // content.
                            ui.UiModifier padded = layout.Paddings.padded(layout.Sizing.fillAll, 32);
                            measure.LayoutPolicy policy = layout.Boxes.measurePolicy(ui.Alignments.Presets.boxCenter, false);
                            int hashCode = Long.hashCode(composer2.compoundKeyHash());
                            runtime.LocalValueMap locals = composer2.currentLocals();
                            ui.UiModifier materialized = ui.ModifierComposition.materialize(padded, composer2);
                            node.UiNode.COMPANION.getClass();
                            node.LayoutElement.Constructor factory = node.UiNode.Setters.factory;
                            if (composer2.applier() == null) {
                                support.Checks.failApplier();
                                throw null;
                            }
                            composer2.startReusableNode();
                            if (composer2.isInserting()) {
                                composer2.createNode(factory);
                            } else {
                                composer2.useNode();
                            }
                            NodeUpdater.set(node.UiNode.Setters.setPolicy, policy, composer2);
                            NodeUpdater.set(node.UiNode.Setters.setLocals, locals, composer2);
                            Integer integer = hashCode;
                            NodeUpdater.set(node.UiNode.Setters.setHash, integer, composer2);
                            NodeUpdater.update(composer2, node.UiNode.Setters.onUpdate);
                            NodeUpdater.set(node.UiNode.Setters.setModifier, materialized, composer2);
                            runtime.LocalKey colorKey = material.ContentColors.local;
                            runtime.ProvidedLocal providedColor = bindings.Bindings.bind(((theme.Palette) composer2.consume(theme.ThemeLocals.palette)).contentColor, colorKey);
                            runtime.LocalKey alphaKey = material.ContentAlpha.local;
                            // Read before the new color is provided, so this is the content color
                            // from the enclosing scope, not the palette value bound above.
                            long currentColor = ((graphics.ColorHolder) composer2.consume(colorKey)).value;
                            // Alpha is 0.74 when a light theme meets a color with luminance above
                            // 0.5 or a dark theme meets one below 0.5, else 0.6; for example a
                            // light theme with luminance 0.2 gives 0.6.
                            runtime.LocalProvider.provide(new runtime.ProvidedLocal[]{providedColor,
                                    alphaKey.provides((((material.ThemeColors) composer2.consume(material.ColorLocals.colors)).isLight() ? graphics.Colors.luminance(currentColor) > 0.5 : graphics.Colors.luminance(currentColor) < 0.5)
                                    ? 0.74F : 0.6F)}, dialogs.DialogsContent.loading, composer2, 56);
                            composer2.endNode();
                            composer2.endReplaceGroup();
                        } else {
                            composer2.startReplaceGroup(1750446719);
                            boolean loaded = (Boolean) screen.state().loaded.getValue();
                            runtime.ComposerHandle.Companion.Empty emptySlot = runtime.ComposerHandle.Companion.EMPTY;
                            statusView: {
                                // The status view needs all three: loading finished, no dialogs,
                                // and a Failure or Unavailable status; any other combination falls
                                // through to the list below.
                                if (loaded && screen.state().dialogs.isEmpty()) {
                                    dialogsstate.Status status = ((dialogsstate.ScreenState) state.getValue()).status;
                                    if (status instanceof dialogsstate.Status.Failure || status instanceof dialogsstate.Status.Unavailable) {
                                        composer2.startReplaceGroup(-1570584794);
                                        dialogsstate.ScreenState screenState = (dialogsstate.ScreenState) state.getValue();
                                        dialogs.DialogsIntentHandler handler = (dialogs.DialogsIntentHandler) screen.store.getValue();
                                        // The reference is rebuilt only when the handler instance
                                        // changes, so the status view keeps receiving the same
                                        // callback object across recompositions.
                                        boolean handlerChanged = composer2.changedInstance(handler);
                                        Object remembered = composer2.rememberedValue();
                                        if (handlerChanged || remembered == emptySlot) {
                                            // Wraps the handler's onIntent method as a
                                            // one-argument function reference, which the status
                                            // view receives as its Function1.
                                            dialogs.DialogsScreen.IntentReference reference = new dialogs.DialogsScreen.IntentReference(1, handler, dialogs.DialogsIntentHandler.class, "onIntent",
                                                    "onIntent(Lru/dalmenix/search2/activities/dialogs/models/DialogsIntent;)V",
                                                    0);
                                            composer2.updateRememberedValue(reference);
                                            remembered = reference;
                                        }
                                        dialogs.DialogsStatusView.render(screenState, (Function1) (reflect.FunctionRef) remembered, null, composer2, 0);
                                        composer2.endReplaceGroup();
                                        // Leaves the labeled block so the list branch is skipped;
                                        // the outer replace group is still closed after the block
                                        // in both paths.
                                        break statusView;
                                    }
                                }
                                composer2.startReplaceGroup(1750458826);
                                statelist.StateList<DialogData> dialogs = screen.state().dialogs;
                                boolean loadingMore = (Boolean) screen.state().loadingMore.getValue();
                                boolean loadedAgain = (Boolean) screen.state().loaded.getValue();
                                // Drawable and string resources handed to the empty-state config
                                // along with its enabled flag and action.
                                Integer imageRes = mint.dating.R.drawable.pic_spread_arms;
                                Integer titleRes = mint.dating.R.string.dialogs_no_messages_title;
                                Integer textRes = mint.dating.R.string.dialogs_no_messages_text;
                                // The config's enabled flag is false only while the screen status
                                // is Busy.
                                boolean enabled = !(((dialogsstate.ScreenState) state.getValue()).status instanceof dialogsstate.Status.Busy);
                                boolean screenChanged = composer2.changedInstance(screen);
                                Object rememberedAction = composer2.rememberedValue();
                                // Each rememberedValue call reads the next slot in order, so these
                                // two remember blocks, each keyed on the screen instance, must
                                // keep their order across compositions.
                                if (screenChanged || rememberedAction == emptySlot) {
                                    rememberedAction = new actions.ScreenAction(2, screen);
                                    composer2.updateRememberedValue(rememberedAction);
                                }
                                Function0 function0 = (Function0) rememberedAction;
                                placeholders.EmptyState.Config config = new placeholders.EmptyState.Config(imageRes, titleRes, textRes, enabled, function0, 6);
                                boolean screenChangedAgain = composer2.changedInstance(screen);
                                Object rememberedItemAction = composer2.rememberedValue();
                                if (screenChangedAgain || rememberedItemAction == emptySlot) {
                                    rememberedItemAction = new listactions.ItemAction(2, screen);
                                    composer2.updateRememberedValue(rememberedItemAction);
                                }
                                screen.renderDialogs(dialogs, loadingMore, loadedAgain, config, (Function1) rememberedItemAction, composer2, 0, 32);
                                composer2.endReplaceGroup();
                            }
                            composer2.endReplaceGroup();
                        }
                    } else {
                        composer2.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
