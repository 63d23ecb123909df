/*
 * Maps the fragment_test_question layout, rooted in a CoordinatorLayout, onto a progress widget
 * and a RecyclerView. Inflation ends in bind, which looks up both ids in order and throws on the
 * first absent one, so the private constructor receives only found views.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.widgets.PopProgressWidget;

public final class FragmentTestQuestionBinding implements ViewBinding {
    /**
     * getRoot returns this typed as CoordinatorLayout, matching the cast in bind.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final PopProgressWidget popProgressView;

    @NonNull
    public final RecyclerView rvAnswers;

    private FragmentTestQuestionBinding(@NonNull CoordinatorLayout rootView,
            @NonNull PopProgressWidget popProgressView, @NonNull RecyclerView rvAnswers) {
        this.rootView = rootView;
        this.popProgressView = popProgressView;
        this.rvAnswers = rvAnswers;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTestQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTestQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root for bind; a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_test_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTestQuestionBinding bind(@NonNull View rootView) {
        int id;
        // If popProgressView is found and rvAnswers is not, the break leaves id at rvAnswers and
        // the exception message names it.
        missingId: {
            id = R.id.popProgressView;
            PopProgressWidget popProgressView = ViewBindings.findChildViewById(rootView, id);
            if (popProgressView == null) {
                break missingId;
            }

            id = R.id.rvAnswers;
            RecyclerView rvAnswers = ViewBindings.findChildViewById(rootView, id);
            if (rvAnswers == null) {
                break missingId;
            }

            // Any root that is not a CoordinatorLayout makes this cast throw ClassCastException.
            return new FragmentTestQuestionBinding((CoordinatorLayout) rootView, popProgressView,
                    rvAnswers);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
