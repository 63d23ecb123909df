/*
 * Binds a CoordinatorLayout root to a pop-up progress widget and a RecyclerView for a store list.
 * bind looks up the progress widget and then the list, throwing a NullPointerException that names
 * the first absent ID. getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;

import androidx.viewbinding.ViewBinding;

public final class StoreListBinding implements ViewBinding {
    public final PopProgressWidget popProgressWidget;
    public final RecyclerView recyclerView;
    public final CoordinatorLayout rootLayout;

    public StoreListBinding(CoordinatorLayout rootLayout, PopProgressWidget popProgressWidget, RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.popProgressWidget = popProgressWidget;
        this.recyclerView = recyclerView;
    }

    public static StoreListBinding bind(View view) {
        // id is updated before each lookup so the message names the missing ID.
        int id = R.id.popProgressView;
        PopProgressWidget popProgressWidget = (PopProgressWidget) ViewBindings.findChildViewById(view, R.id.popProgressView);
        if (popProgressWidget != null) {
            id = R.id.rvStore;
            // The list comes from R.id.rvStore, while the progress widget shares
            // R.id.popProgressView with ChangePhoneListBinding.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvStore);
            if (recyclerView != null) {
                // The root is cast only when both children exist, so a wrong root type shows up as
                // ClassCastException.
                return new StoreListBinding((CoordinatorLayout) view, popProgressWidget, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
