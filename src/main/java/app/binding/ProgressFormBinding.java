/*
 * Holds the views of a FrameLayout-rooted layout: an action button, a primary button, a progress
 * widget, a selector and a text input. All references arrive through the constructor and are
 * stored unchanged, with no check that they sit under the root. getRoot returns the FrameLayout as
 * a plain View for the ViewBinding contract, and callers reach each child through its public final
 * field.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonL;
import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.SelectWidget;
import ru.dalmenix.search2.widgets.TaborActionButton;
import ru.dalmenix.search2.widgets.TextInputWidget;

public final class ProgressFormBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TaborActionButton actionButton;

    @NonNull
    public final PrimaryButtonL primaryButton;

    @NonNull
    public final PopProgressWidget progressView;

    @NonNull
    public final SelectWidget selectView;

    @NonNull
    public final TextInputWidget inputView;

    public ProgressFormBinding(@NonNull FrameLayout rootView, @NonNull TaborActionButton actionButton,
                               @NonNull PrimaryButtonL primaryButton, @NonNull PopProgressWidget progressView,
                               @NonNull SelectWidget selectView, @NonNull TextInputWidget inputView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.primaryButton = primaryButton;
        this.progressView = progressView;
        this.selectView = selectView;
        this.inputView = inputView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
