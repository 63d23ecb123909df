/*
 * Binds a layout whose root is a CoordinatorLayout containing a progress widget, a RecyclerView
 * and a LinearLayout stored as tvEmptyState. The static bind finds the three children by id and
 * then treats the root itself as the coordinator, so the built binding holds that one object in
 * both rootView and coordinatorView. Any absent child stops binding with a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.widgets.PopProgressWidget;

public final class GiftsListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final PopProgressWidget popProgressView;

    @NonNull
    public final RecyclerView rvBoughtGifts;

    @NonNull
    public final LinearLayout tvEmptyState;

    @NonNull
    public final CoordinatorLayout coordinatorView;

    public GiftsListBinding(@NonNull CoordinatorLayout rootView, @NonNull PopProgressWidget popProgressView,
                            @NonNull RecyclerView rvBoughtGifts, @NonNull LinearLayout tvEmptyState,
                            @NonNull CoordinatorLayout coordinatorView) {
        this.rootView = rootView;
        this.popProgressView = popProgressView;
        this.rvBoughtGifts = rvBoughtGifts;
        this.tvEmptyState = tvEmptyState;
        this.coordinatorView = coordinatorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftsListBinding bind(@NonNull View rootView) {
        // Finds each required child view; the first missing one is reported by resource name.
        int id;
        // A failed lookup breaks out of this block with id left at the missing view's id. For
        // example, if popProgressView and rvBoughtGifts resolve but tvEmptyState does not, the
        // exception names R.id.tvEmptyState.
        missingId: {
            id = R.id.popProgressView;
            PopProgressWidget popProgressView = (PopProgressWidget) ViewBindings.findChildViewById(rootView, id);
            if (popProgressView == null) {
                break missingId;
            }

            id = R.id.rvBoughtGifts;
            RecyclerView rvBoughtGifts = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvBoughtGifts == null) {
                break missingId;
            }

            id = R.id.tvEmptyState;
            LinearLayout tvEmptyState = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyState == null) {
                break missingId;
            }

            // The coordinator is not searched for as a child. The root is cast directly, throwing
            // ClassCastException if it is not a CoordinatorLayout, and the same reference fills
            // both constructor slots.
            CoordinatorLayout coordinatorView = (CoordinatorLayout) rootView;

            return new GiftsListBinding(coordinatorView, popProgressView, rvBoughtGifts, tvEmptyState,
                    coordinatorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
