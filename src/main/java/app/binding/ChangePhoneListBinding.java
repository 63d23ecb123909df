package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.sb_2;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;

import x7.a_2;

/**
 * Same shape as StoreListBinding, but the list ID is rvChangePhone.
 */
public final class ChangePhoneListBinding implements a_2 {
    public final PopProgressWidget popProgressWidget;
    public final RecyclerView recyclerView;
    public final CoordinatorLayout rootLayout;

    public ChangePhoneListBinding(CoordinatorLayout coordinatorLayout, PopProgressWidget popProgressWidget, RecyclerView recyclerView) {
        this.rootLayout = coordinatorLayout;
        this.popProgressWidget = popProgressWidget;
        this.recyclerView = recyclerView;
    }

    /**
     * The first child that yields null ends in the exception below. The root must be a
     * CoordinatorLayout.
     */
    public static ChangePhoneListBinding bind(View view) {
        // i is updated before each lookup so the message names the missing ID.
        int i = R.Ids.popProgressView;
        PopProgressWidget popProgressWidget = (PopProgressWidget) sb_2.a(R.Ids.popProgressView, view);
        if (popProgressWidget != null) {
            i = R.Ids.rvChangePhone;
            RecyclerView recyclerView = (RecyclerView) sb_2.a(R.Ids.rvChangePhone, view);
            if (recyclerView != null) {
                return new ChangePhoneListBinding((CoordinatorLayout) view, popProgressWidget, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
