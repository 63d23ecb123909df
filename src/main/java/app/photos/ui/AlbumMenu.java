/*
 * Composes an album action area as a layout node. It writes the measure policy, composition
 * locals, key hash and modifier into the node, emits s2_2.a with a b2_2 built from 1.0F, and then
 * shows either an overflow menu with edit and remove items when hasAlbum is true, or a single icon
 * button otherwise. Every click goes to onMenuAction through remembered wrapper objects that are
 * rebuilt only when onMenuAction changes or their slot is still empty.
 */
package app.photos.ui;

import androidx.compose.runtime.Composer;

import app.bridge.AlbumEditAction;
import app.bridge.AlbumRemoveAction;
import app.location.ui.OverflowMenu;
import app.vo.MenuItemVO;

import app.util.s2_2;
import app.util.w1_2;

import f8.a1_2;

import app.layout.b2_2;
import app.layout.b3_2;
import app.layout.d3_2;

import app.sheet.o3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.x4_2;

public final class AlbumMenu implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses the branch: true shows the two-item overflow menu, and false shows the single
     * button.
     */
    public final boolean hasAlbum;
    public final Function1 onMenuAction;
    /**
     * Read only in the overflow-menu branch, where it is passed to OverflowMenu.showOverflowMenu.
     */
    public final boolean isEnabled;

    public AlbumMenu(Function1 onMenuAction, boolean hasAlbum, boolean isEnabled) {
        this.hasAlbum = hasAlbum;
        this.onMenuAction = onMenuAction;
        this.isEnabled = isEnabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // The low bit of changed, and whether its low two bits differ from 2, pick between
        // emitting content and calling composer.skipToGroupEnd(). For changed = 2 the second argument is false;
        // for changed = 3 it is true.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            d3_2 measurePolicy = b3_2.a(i0.f_2.a, g2.b_2.a_2.j, composer, 0);
            // Long.hashCode folds the 64-bit hash to an int as the high half XOR the low half; for
            // 0x100000002 that gives 1 ^ 2 = 3.
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            g2.h_2.a_2 modifierCompanion = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier modifier = g2.g_2.c(modifierCompanion, composer);
            h3.e0_2.a nodeConstructor = h3.g_2.a_2.b_5;
            // Without an applier, hp.e0_2.d() is called and, should it return, throw null raises a
            // NullPointerException, so no node is started.
            if (composer.getApplier() == null) {
                hp.e0_2.d();
                throw null;
            }
            composer.startReusableNode();
            // Inserting means the node has no slot yet, so a new one is built from
            // nodeConstructor; otherwise the node already in the slot table is reused through
            // useNode.
            if (composer.getInserting()) {
                composer.createNode(nodeConstructor);
            } else {
                composer.useNode();
            }
            x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
            x4_2.b(h3.g_2.a_2.e_4, localMap, composer);
            Integer keyHash = compositeKeyHash;
            x4_2.b(h3.g_2.a_2.g, keyHash, composer);
            x4_2.a(composer, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, modifier, composer);
            if (!(1.0F > 0.0)) {
                j0.a_2.a("invalid weight; must be greater than zero");
            }
            s2_2.a(new b2_2(1.0F, true), composer);
            boolean editable = hasAlbum;
            Function1 onAction = onMenuAction;
            // rememberedValue returns this sentinel for a slot that has never been written, which
            // is how a first composition is told apart from a cached callback.
            Object empty = Composer.Companion.getEmpty();
            // Each branch opens its own composer.Y key and closes it with composer.endReplaceGroup(). Keep each
            // pair balanced when editing either branch.
            if (editable) {
                // Overflow menu with edit and remove entries
                composer.startReplaceGroup(1558620857);
                s2.b_2 editIcon = n3.c_2.a(mint.dating.R.drawable.ic_sticks_menu_edit, 0, composer);
                String editTitle = a1_2.c(mint.dating.R.string.photos_main_activity_edit_album, composer);
                // Slots are matched by call order, so the changed and rememberedValue calls for
                // edit and then for remove must keep this order across compositions. The stored
                // callback is replaced only when onAction changed or the slot is still empty.
                boolean editChanged = composer.changed(onAction);
                Object editCallback = composer.rememberedValue();
                if (editChanged || editCallback == empty) {
                    editCallback = new AlbumEditAction(2, onAction);
                    composer.updateRememberedValue(editCallback);
                }
                Function0 onEdit = (Function0) editCallback;
                MenuItemVO editItem = new MenuItemVO(editTitle, editIcon, onEdit, 4);
                s2.b_2 deleteIcon = n3.c_2.a(mint.dating.R.drawable.ic_delete, 0, composer);
                String removeTitle = a1_2.c(mint.dating.R.string.photos_main_activity_remove_album, composer);
                boolean removeChanged = composer.changed(onAction);
                Object removeCallback = composer.rememberedValue();
                if (removeChanged || removeCallback == empty) {
                    removeCallback = new AlbumRemoveAction(2, onAction);
                    composer.updateRememberedValue(removeCallback);
                }
                MenuItemVO[] items = new MenuItemVO[2];
                items[0] = editItem;
                Function0 onRemove = (Function0) removeCallback;
                items[1] = new MenuItemVO(removeTitle, deleteIcon, onRemove, 4);
                OverflowMenu.showOverflowMenu(w1_2.h(items), null, isEnabled, null, composer, 8, 10);
                composer.endReplaceGroup();
            } else {
                // Single icon button
                composer.startReplaceGroup(1559624482);
                boolean actionChanged = composer.changed(onAction);
                Object buttonCallback = composer.rememberedValue();
                if (actionChanged || buttonCallback == empty) {
                    // Invoking this ShowDialogAction with kind 0 calls onAction with
                    // PhotosUiState.SettingsEventsCompanion.ShowDialog.INSTANCE.
                    buttonCallback = new ShowDialogAction(0, onAction);
                    composer.updateRememberedValue(buttonCallback);
                }
                o3_2.a((Function0) buttonCallback, modifierCompanion, false, PhotoComposables.contentOne, composer, 24624, 12);
                composer.endReplaceGroup();
            }
            // Closes the node opened by startReusableNode after whichever branch ran; both replace
            // groups must stay inside it.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
