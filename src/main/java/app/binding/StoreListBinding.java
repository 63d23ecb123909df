package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.sb_2;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;

import x7.a_2;

public final class StoreListBinding implements a_2 {
    public final PopProgressWidget popProgressWidget;
    public final RecyclerView recyclerView;
    public final CoordinatorLayout rootLayout;

    public StoreListBinding(CoordinatorLayout coordinatorLayout, PopProgressWidget popProgressWidget, RecyclerView recyclerView) {
        this.rootLayout = coordinatorLayout;
        this.popProgressWidget = popProgressWidget;
        this.recyclerView = recyclerView;
    }

    /**
     * Looks up the progress widget, then the list by ID rvStore. The first null lookup ends in the
     * exception below, and the root must be a CoordinatorLayout.
     */
    public static StoreListBinding bind(View view) {
        // i is updated before each lookup so the message names the missing ID.
        int i = R.Ids.popProgressView;
        PopProgressWidget popProgressWidget = (PopProgressWidget) sb_2.a(R.Ids.popProgressView, view);
        if (popProgressWidget != null) {
            i = R.Ids.rvStore;
            RecyclerView recyclerView = (RecyclerView) sb_2.a(R.Ids.rvStore, view);
            if (recyclerView != null) {
                return new StoreListBinding((CoordinatorLayout) view, popProgressWidget, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
