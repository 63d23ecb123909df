/*
 * Holds direct references to the views of one layout so callers reach them through fields instead
 * of lookups: a CoordinatorLayout root, an action button, two other buttons, two image views, a
 * progress widget and a RecyclerView. The instances shown here come from the constructor, which
 * must be handed every view already located by the caller.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonS;
import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.TaborActionButton;

public final class ActionListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final TaborActionButton actionButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final PrimaryButtonS primaryButton;

    @NonNull
    public final ImageView leftImageView;

    @NonNull
    public final ImageView rightImageView;

    @NonNull
    public final PopProgressWidget progressView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Stores each argument unchanged. Nothing checks that the views belong to rootView's
     * hierarchy, so the caller must pass views that do.
     */
    public ActionListBinding(@NonNull CoordinatorLayout rootView, @NonNull TaborActionButton actionButton,
                             @NonNull AppCompatButton secondaryButton, @NonNull PrimaryButtonS primaryButton,
                             @NonNull ImageView leftImageView, @NonNull ImageView rightImageView,
                             @NonNull PopProgressWidget progressView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
        this.leftImageView = leftImageView;
        this.rightImageView = rightImageView;
        this.progressView = progressView;
        this.recyclerView = recyclerView;
    }

    /**
     * Satisfies ViewBinding by exposing the root as a plain View; callers that need the
     * CoordinatorLayout type read rootView directly.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
