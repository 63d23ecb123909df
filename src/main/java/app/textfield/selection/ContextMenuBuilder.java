/*
 * Fills the text field's context menu with up to five items, always added in this order: cut,
 * copy, paste, select all, and the Autofill entry. Each item depends on some of these: whether the
 * divider is editable, the b3_2.d result for the current selection, the clipboard status and the
 * text length. Each item carries a MenuItemAction. Cut, copy and paste run their work through
 * UndispatchedLauncher in the given scope. Select all switches the handles to Selection mode and
 * leaves the menu open while keepMenuOpen is set. TaggedFunction2 tag 0 creates this builder.
 */
package app.textfield.selection;

import android.content.Context;
import android.content.res.Resources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.compose.DispatchAction;

import s3.b3_2;

import t0.g3_2;

public final class ContextMenuBuilder implements Function1 {
    public final Divider divider;
    public final zp.f0_2 scope;
    public final Context context;

    public ContextMenuBuilder(Divider divider, zp.f0_2 coroutineScope, Context context) {
        this.divider = divider;
        this.scope = coroutineScope;
        this.context = context;
    }

    @Override
    public final Object invoke(Object itemFilterState) {
        v0.a_2 itemFilterState2 = (v0.a_2) itemFilterState;
        // a() is called once before any item is added and again just before returning, so every
        // items.g call falls between the two calls.
        itemFilterState2.a();
        v.c0_2<w0.b_2> items = itemFilterState2.a;
        g3_2 autofillItem = g3_2.Autofill;
        Divider divider = this.divider;
        int shouldPreventDefaultTo = 0;
        // Cut is offered only when b3_2.d is false for the selection and the field is editable;
        // copy below uses the same b3_2.d test but drops the editability check.
        boolean z = b3_2.d(divider.editorState.d().e);
        boolean isVisible = !z && divider.isEditable();
        UndispatchedLauncher _undispatchedLauncher = new UndispatchedLauncher(this.scope, new SharePostAdapter(divider, null));
        zp.f0_2 coroutineScope = this.scope;
        Context context = this.context;
        Resources resources = context.getResources();
        // Cut, copy and paste pass a null close predicate, so MenuItemAction always closes the
        // menu after them and resets the handles to None.
        MenuItemAction _menuItemAction = new MenuItemAction(_undispatchedLauncher, null, divider, Layouts.None);
        if (isVisible) {
            String message = resources.getString(android.R.string.cut);
            items.g(new w0.e_2(w0.f_2.a, message, android.R.attr.actionModeCutDrawable, _menuItemAction));
        }
        g3_2 visible = g3_2.Autofill;
        boolean isEnabledAndVisible = b3_2.d(divider.editorState.d().e);
        UndispatchedLauncher _undispatchedLauncher2 = new UndispatchedLauncher(coroutineScope, new CopyAction(divider, null));
        Resources resources2 = context.getResources();
        MenuItemAction _menuItemAction2 = new MenuItemAction(_undispatchedLauncher2, null, divider, Layouts.None);
        if (!isEnabledAndVisible) {
            String message2 = resources2.getString(android.R.string.copy);
            items.g(new w0.e_2(w0.f_2.b, message2, android.R.attr.actionModeCopyDrawable, _menuItemAction2));
        }
        g3_2 style = g3_2.Autofill;
        // Paste is enabled for an editable field when the clipboard reports text. Failing that, it
        // is enabled when clipEntryProvider exists, returns a non-null entry, and the clipboard
        // reports a clip. The provider is invoked before hasClip is read.
        if (divider.isEditable()) {
            if (!divider.clipboardStatus.hasText) {
                Function0 onShare = divider.clipEntryProvider;
                if ((onShare != null ? (c0.a_2) onShare.invoke() : null) != null && divider.clipboardStatus.hasClip) {
                    shouldPreventDefaultTo = 1;
                }
            } else {
                shouldPreventDefaultTo = 1;
            }
        }
        UndispatchedLauncher _undispatchedLauncher3 = new UndispatchedLauncher(coroutineScope, new PasteAction(divider, null));
        Resources resources3 = context.getResources();
        MenuItemAction _menuItemAction3 = new MenuItemAction(_undispatchedLauncher3, null, divider, Layouts.None);
        if (shouldPreventDefaultTo != 0) {
            String message3 = resources3.getString(android.R.string.paste);
            items.g(new w0.e_2(w0.f_2.c, message3, android.R.attr.actionModePasteDrawable, _menuItemAction3));
        }
        g3_2 drawable = g3_2.Autofill;
        d1.x5_2 editorState = divider.editorState;
        // Select all is hidden only when b3_2.e of the selection equals the text length: for a
        // 12-character text, a b3_2.e result of 12 skips the item and a result of 5 shows it.
        int selectAll = b3_2.e(editorState.d().e) != editorState.d().d.length() ? 1 : 0;
        Layouts mode = Layouts.Selection;
        // TaggedAction0 tag 0 returns the negation of keepMenuOpen, so the menu stays open after
        // select all while that flag is true.
        TaggedAction0 _taggedAction0 = new TaggedAction0(0, divider);
        DispatchAction _dispatchAction = new DispatchAction(1, divider);
        Resources resources4 = context.getResources();
        MenuItemAction _menuItemAction4 = new MenuItemAction(_dispatchAction, _taggedAction0, divider, mode);
        if (selectAll != 0) {
            String message4 = resources4.getString(android.R.string.selectAll);
            items.g(new w0.e_2(w0.f_2.d, message4, android.R.attr.actionModeSelectAllDrawable, _menuItemAction4));
        }
        g3_2 autofill = g3_2.Autofill;
        // The Autofill item needs an editable field with b3_2.d true, the reverse of cut's b3_2.d
        // test. Its key, label resource and icon come from the g3_2.Autofill entry, and its action
        // calls divider.onDismiss if set.
        int d = divider.isEditable() && b3_2.d(divider.editorState.d().e) ? 1 : 0;
        TaggedLongAction0 _taggedLongAction0 = new TaggedLongAction0(0, divider);
        Resources resources5 = context.getResources();
        MenuItemAction _menuItemAction5 = new MenuItemAction(_taggedLongAction0, null, divider, Layouts.None);
        if (d != 0) {
            Object key = autofill.b;
            String label = resources5.getString(autofill.c);
            int icon = autofill.d;
            items.g(new w0.e_2(key, label, icon, _menuItemAction5));
        }
        itemFilterState2.a();
        return Unit.INSTANCE;
    }
}
