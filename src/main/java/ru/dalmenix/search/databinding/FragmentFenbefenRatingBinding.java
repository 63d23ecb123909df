/*
 * Turns the fragment_fenbefen_rating layout into an object with typed references to its linear
 * progress indicator and its RecyclerView. Both inflate overloads end in bind, which finds each
 * required child by id in a fixed order and throws as soon as one is absent. The constructor is
 * reached only after every view has been found.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import ru.dalmenix.search.R;

/**
 * Holds the views of the fenbefen rating layout. Every public field is non-null once bind
 * returns, so callers need no null checks.
 */
public final class FragmentFenbefenRatingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearProgressIndicator loadIndicator;

    @NonNull
    public final RecyclerView rvRating;

    private FragmentFenbefenRatingBinding(@NonNull FrameLayout rootView,
            @NonNull LinearProgressIndicator loadIndicator, @NonNull RecyclerView rvRating) {
        this.rootView = rootView;
        this.loadIndicator = loadIndicator;
        this.rvRating = rvRating;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFenbefenRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFenbefenRatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes LayoutInflater return the layout's own root
        // instead of parent, so bind always receives that root; parent still supplies layout
        // params, and attaching is done by hand afterwards. A true attachToParent with a null
        // parent would fail at addView.
        View root = inflater.inflate(R.layout.fragment_fenbefen_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFenbefenRatingBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the id just tried; for
        // example, if loadIndicator is found but rvRating is not, the message names rvRating.
        missingId: {
            id = R.id.loadIndicator;
            LinearProgressIndicator loadIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadIndicator == null) {
                break missingId;
            }

            id = R.id.rvRating;
            RecyclerView rvRating = ViewBindings.findChildViewById(rootView, id);
            if (rvRating == null) {
                break missingId;
            }

            return new FragmentFenbefenRatingBinding((FrameLayout) rootView, loadIndicator, rvRating
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
