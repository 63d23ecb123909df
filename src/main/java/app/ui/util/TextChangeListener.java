/*
 * Shows the current length of the about text as the input's parameter on each edit: typing "hello"
 * sets it to "5".
 */
package app.ui.util;

import app.profile.edit.ProfileAboutView;

import ru.dalmenix.search2.widgets.TextInputWidget;

public final class TextChangeListener implements TextInputWidget.OnEditListener {
    public final Object view;

    public TextChangeListener(Object view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(String str){
        ((ProfileAboutView) view).aboutInput.setParameter(String.valueOf(str.length()));
    }
}
