/*
 * Holds references to a menu screen's CoordinatorLayout root, two action buttons, a primary and an
 * outlined button, a menu frame, a progress widget and a RecyclerView. It performs no view lookup
 * itself; every reference comes from the constructor, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import ru.dalmenix.search2.core_ui.components.buttons.OutlinedButtonS;
import ru.dalmenix.search2.core_ui.components.buttons.PrimaryButtonS;
import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.TaborActionButton;
import ru.dalmenix.search.widgets.menuframe.TaborMenuFrame;

import androidx.viewbinding.ViewBinding;

public final class MenuScreenBinding implements ViewBinding {
    public final TaborActionButton actionButton;
    public final OutlinedButtonS outlinedButton;
    public final TaborMenuFrame menuFrame;
    public final PopProgressWidget popProgressWidget;
    public final PrimaryButtonS primaryButton;
    public final RecyclerView recyclerView;
    public final CoordinatorLayout rootLayout;
    public final TaborActionButton secondActionButton;

    /**
     * The parameter order differs from the field order, and actionButton and secondActionButton
     * share a type, so swapping those two arguments compiles but binds the wrong button.
     */
    public MenuScreenBinding(CoordinatorLayout rootLayout, TaborActionButton actionButton, PrimaryButtonS primaryButton, TaborMenuFrame menuFrame, PopProgressWidget popProgressWidget, RecyclerView recyclerView, TaborActionButton secondActionButton, OutlinedButtonS outlinedButton) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.primaryButton = primaryButton;
        this.menuFrame = menuFrame;
        this.popProgressWidget = popProgressWidget;
        this.recyclerView = recyclerView;
        this.secondActionButton = secondActionButton;
        this.outlinedButton = outlinedButton;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
