/*
 * Fills a context-menu scope with the text field's edit items between two separators: cut, copy,
 * paste, select all and autofill, each appended only when its condition on the SelectionController
 * holds. Cut, copy and paste wrap their tasks in an ActionRunner of kind 0, so choosing them
 * launches the task in the stored coroutine scope. Select all and autofill instead hold a handler
 * or callback built on the controller. Titles for the first four come from Android's built-in
 * strings and icons.
 */
package app.text.ui;

import android.content.Context;
import android.content.res.Resources;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AutofillMenuPopulator implements Function1 {
    public final SelectionController controller;
    public final coroutines.TaskScope scope;
    public final Context context;

    public AutofillMenuPopulator(SelectionController controller, coroutines.TaskScope scope, Context context) {
        this.controller = controller;
        this.scope = scope;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        menu.MenuScope menuScope = (menu.MenuScope) obj;
        menuScope.separator();
        collection.ObjectList<contextmenu.MenuComponent> items = menuScope.items;
        textfield.ContextMenuOption cutOption = textfield.ContextMenuOption.Autofill;
        SelectionController controller = this.controller;
        // Cut needs a non-collapsed selection, an editable field, a transformation that is not a
        // MaskedTransformation and a non-null clipboard; failing any one hides the item.
        int canCut = !text.SelectionRange.collapsed(controller.fieldValue().selection) && controller.isEditable() && !(controller.transformation instanceof input.MaskedTransformation) && controller.clipboard != null ? 1 : 0;
        CutTask cutTask = new CutTask(controller, null);
        coroutines.TaskScope scope;
        ActionRunner cutRunner = new ActionRunner(scope = this.scope, cutTask);
        Context context = this.context;
        Resources resources = context.getResources();
        // The action objects are built even when the item is hidden; only the append depends on
        // the flag.
        MenuAction cutAction = new MenuAction(0, cutRunner, null);
        if (canCut != 0) {
            String string = resources.getString(android.R.string.cut);
            items.append(new contextmenu.MenuItem(contextmenu.MenuKeys.CUT, string, android.R.attr.actionModeCutDrawable, cutAction));
        }
        textfield.ContextMenuOption copyOption = textfield.ContextMenuOption.Autofill;
        // Copy uses the same test as cut except editability, so a read-only field can still copy.
        int canCopy = !text.SelectionRange.collapsed(controller.fieldValue().selection) && !(controller.transformation instanceof input.MaskedTransformation) && controller.clipboard != null ? 1 : 0;
        CopyTask copyTask = new CopyTask(controller, null);
        ActionRunner copyRunner = new ActionRunner(scope, copyTask);
        Resources resources1 = context.getResources();
        MenuAction copyAction = new MenuAction(0, copyRunner, null);
        if (canCopy != 0) {
            String string = resources1.getString(android.R.string.copy);
            items.append(new contextmenu.MenuItem(contextmenu.MenuKeys.COPY, string, android.R.attr.actionModeCopyDrawable, copyAction));
        }
        textfield.ContextMenuOption pasteOption = textfield.ContextMenuOption.Autofill;
        // Paste ignores the selection and instead reads the controller's canPaste state, which
        // must hold a Boolean or the cast fails.
        int canPaste = controller.isEditable() && ((Boolean) controller.canPaste.getValue()).booleanValue() && controller.clipboard != null ? 1 : 0;
        PasteTask pasteTask = new PasteTask(controller, null);
        ActionRunner pasteRunner = new ActionRunner(scope, pasteTask);
        Resources resources2 = context.getResources();
        MenuAction pasteAction = new MenuAction(0, pasteRunner, null);
        if (canPaste != 0) {
            String string = resources2.getString(android.R.string.paste);
            items.append(new contextmenu.MenuItem(contextmenu.MenuKeys.PASTE, string, android.R.attr.actionModePasteDrawable, pasteAction));
        }
        textfield.ContextMenuOption selectAllOption = textfield.ContextMenuOption.Autofill;
        // Select all is offered only when the selection length differs from the text length: for
        // text of length 5, a selection of length 5 hides it and one of length 2 shows it; empty
        // text with a collapsed selection compares 0 with 0 and also hides it.
        int canSelectAll = text.SelectionRange.length(controller.fieldValue().selection) != controller.fieldValue().content.text.length() ? 1 : 0;
        SelectionCallback selectionCallback = new SelectionCallback(0, controller);
        handlers.IndexedHandler selectAllHandler = new handlers.IndexedHandler(2, controller);
        Resources resources3 = context.getResources();
        // Unlike the entries above, this action holds a handler and a callback built on the
        // controller rather than an ActionRunner, so nothing is launched in the scope.
        MenuAction selectAllAction = new MenuAction(0, selectAllHandler, selectionCallback);
        if (canSelectAll != 0) {
            String string = resources3.getString(android.R.string.selectAll);
            items.append(new contextmenu.MenuItem(contextmenu.MenuKeys.SELECT_ALL, string, android.R.attr.actionModeSelectAllDrawable, selectAllAction));
        }
        textfield.ContextMenuOption autofillOption = textfield.ContextMenuOption.Autofill;
        // Autofill is the reverse of cut and copy: it needs an editable field with a collapsed
        // selection.
        int canAutofill = controller.isEditable() && text.SelectionRange.collapsed(controller.fieldValue().selection) ? 1 : 0;
        callbacks.IndexedCallback autofillCallback = new callbacks.IndexedCallback(1, controller);
        Resources resources4 = context.getResources();
        MenuAction autofillAction = new MenuAction(0, autofillCallback, null);
        if (canAutofill != 0) {
            // Key, title resource and icon attribute come from the Autofill option itself rather
            // than from MenuKeys and android resources.
            Object key = autofillOption.key;
            String string = resources4.getString(autofillOption.titleRes);
            int iconAttr = autofillOption.iconAttr;
            items.append(new contextmenu.MenuItem(key, string, iconAttr, autofillAction));
        }
        menuScope.separator();
        return Unit.INSTANCE;
    }
}
