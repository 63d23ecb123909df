/*
 * Maps the fragment_system_events layout, rooted in a FrameLayout, onto fields for an empty-list
 * hint TextView, a progress widget, a RecyclerView and a swipe-refresh widget. Both inflate
 * overloads end in bind, which checks the four ids in a fixed order and throws at the first absent
 * one. A constructed instance therefore always holds all four views.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.PopProgressWidget;
import ru.dalmenix.search2.widgets.SwipeRefreshWidget;

public final class FragmentSystemEventsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView emptyListHintView;

    @NonNull
    public final PopProgressWidget popProgressView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshWidget swipeRefreshView;

    private FragmentSystemEventsBinding(@NonNull FrameLayout rootView,
            @NonNull TextView emptyListHintView, @NonNull PopProgressWidget popProgressView,
            @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshWidget swipeRefreshView) {
        this.rootView = rootView;
        this.emptyListHintView = emptyListHintView;
        this.popProgressView = popProgressView;
        this.recyclerView = recyclerView;
        this.swipeRefreshView = swipeRefreshView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSystemEventsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSystemEventsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root that bind
        // expects; a true attachToParent needs a non-null parent for the manual addView.
        View root = inflater.inflate(R.layout.fragment_system_events, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSystemEventsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it on the view that failed; with
        // emptyListHintView and popProgressView present but recyclerView absent, the message names
        // recyclerView and swipeRefreshView is not checked.
        missingId: {
            id = R.id.emptyListHintView;
            TextView emptyListHintView = ViewBindings.findChildViewById(rootView, id);
            if (emptyListHintView == null) {
                break missingId;
            }

            id = R.id.popProgressView;
            PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
            if (popProgressView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshView;
            SwipeRefreshWidget swipeRefreshView = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshView == null) {
                break missingId;
            }

            // The root must be a FrameLayout or this cast throws ClassCastException after the
            // lookups pass.
            return new FragmentSystemEventsBinding((FrameLayout) rootView, emptyListHintView,
                    popProgressView, recyclerView, swipeRefreshView);
        }
        // Builds the message from the resource name of whichever id the labeled block stopped on.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
