/*
 * Binds a password-change layout with a LinearLayout root to a submit button and two text inputs.
 * bind finds the button first and then both inputs, throwing a NullPointerException that names the
 * first absent ID. When all are found it casts the root and builds the binding, and getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.TextInputWidget;

import androidx.viewbinding.ViewBinding;

public final class NewPasswordBinding implements ViewBinding {
    public final PrimaryButtonL newPasswordButton;
    public final TextInputWidget password1Input;
    public final TextInputWidget password2Input;
    public final LinearLayout rootLayout;

    public NewPasswordBinding(LinearLayout rootLayout, PrimaryButtonL newPasswordButton, TextInputWidget password1Input, TextInputWidget password2Input) {
        this.rootLayout = rootLayout;
        this.newPasswordButton = newPasswordButton;
        this.password1Input = password1Input;
        this.password2Input = password2Input;
    }

    public static NewPasswordBinding bind(View view) {
        // id tracks the ID under lookup. The ID newPasswordView fills newPasswordButton.
        int id = R.id.newPasswordView;
        PrimaryButtonL newPasswordButton = (PrimaryButtonL) ViewBindings.findChildViewById(view, R.id.newPasswordView);
        if (newPasswordButton != null) {
            id = R.id.password1View;
            // password1Input and password2Input have the same type, so passing them in swapped
            // order to the constructor compiles without error; the IDs password1View and
            // password2View are what tell them apart.
            TextInputWidget password1Input = (TextInputWidget) ViewBindings.findChildViewById(view, R.id.password1View);
            if (password1Input != null) {
                id = R.id.password2View;
                TextInputWidget password2Input = (TextInputWidget) ViewBindings.findChildViewById(view, R.id.password2View);
                if (password2Input != null) {
                    // The root cast runs only after all three lookups, so a root of another type
                    // raises ClassCastException rather than the missing-view exception.
                    return new NewPasswordBinding((LinearLayout) view, newPasswordButton, password1Input, password2Input);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
