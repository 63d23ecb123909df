/*
 * Editor action listener that runs the stored function when the action id is 6, and reports
 * whether it handled the action.
 */
package app.listeners2;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import ru.dalmenix.search2.widgets.TextInputWidget;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final Function0 action;

    public SearchEditorActionListener(Function0 action) {
        this.action = action;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled;
        // 6 is EditorInfo.IME_ACTION_DONE; other actions, such as next or search, return false, so
        // the TextView applies its default behavior.
        if (6 == actionId) {
            action.invoke();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
