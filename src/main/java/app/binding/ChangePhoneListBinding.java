/*
 * Binds a CoordinatorLayout root to a pop-up progress widget and a RecyclerView for a phone-change
 * list. bind finds the progress widget first and then the list, throwing a NullPointerException
 * that names the first absent ID. getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.viewbinding.ViewBinding;

public final class ChangePhoneListBinding implements ViewBinding {
    public final PopProgressWidget popProgressWidget;
    public final RecyclerView recyclerView;
    public final CoordinatorLayout rootLayout;

    public ChangePhoneListBinding(CoordinatorLayout rootLayout, PopProgressWidget popProgressWidget, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.popProgressWidget = popProgressWidget;
        this.recyclerView = recyclerView;
    }

    public static ChangePhoneListBinding bind(View view) {
        // id is updated before each lookup so the message names the missing ID.
        int id = R.id.popProgressView;
        PopProgressWidget popProgressWidget = (PopProgressWidget) ViewBindings.findChildViewById(view, R.id.popProgressView);
        if (popProgressWidget != null) {
            id = R.id.rvChangePhone;
            // The list comes from R.id.rvChangePhone; StoreListBinding uses the same progress ID
            // with R.id.rvStore instead.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvChangePhone);
            if (recyclerView != null) {
                // The root cast happens after both lookups, so a wrong root type fails with
                // ClassCastException only when both children exist.
                return new ChangePhoneListBinding((CoordinatorLayout) view, popProgressWidget, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
