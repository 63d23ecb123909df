/*
 * Binds a user card layout under a LinearLayout root. It holds an avatar image, name, age, city
 * and greeting texts, a flag view, an image button and an inner info layout. Both inflate
 * overloads inflate the profile_day_view layout and pass its root to bind, which can also wrap a
 * view inflated elsewhere. bind looks up all eight children in a nested chain and returns the
 * binding only when every one resolves. The first missing child stops the chain and is named in
 * the exception.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.dalmenix.search.widgets.TaborFlagView;
import ru.dalmenix.search2.widgets.TaborImageView;
import ru.dalmenix.search2.widgets.TaborUserNameText;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VelsaVikViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TaborImageView avatarImage;

    @NonNull
    public final TextView cityNameText;

    @NonNull
    public final TaborFlagView flagView;

    @NonNull
    public final TextView greetingText;

    @NonNull
    public final ImageButton velsaVikButton;

    @NonNull
    public final TextView userAgeText;

    /**
     * userInfoLayout is a child layout found by id, separate from the root LinearLayout returned
     * by getRoot.
     */
    @NonNull
    public final LinearLayout userInfoLayout;

    @NonNull
    public final TaborUserNameText userNameText;

    private VelsaVikViewBinding(@NonNull LinearLayout rootView,
                                  @NonNull TaborImageView avatarImage,
                                  @NonNull TextView cityNameText,
                                  @NonNull TaborFlagView flagView,
                                  @NonNull TextView greetingText,
                                  @NonNull ImageButton velsaVikButton,
                                  @NonNull TextView userAgeText,
                                  @NonNull LinearLayout userInfoLayout,
                                  @NonNull TaborUserNameText userNameText) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.cityNameText = cityNameText;
        this.flagView = flagView;
        this.greetingText = greetingText;
        this.velsaVikButton = velsaVikButton;
        this.userAgeText = userAgeText;
        this.userInfoLayout = userInfoLayout;
        this.userNameText = userNameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VelsaVikViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no container layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VelsaVikViewBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The inflater is told not to attach, so it returns the inflated root, which bind casts to
        // LinearLayout. addView below attaches it only when attachToParent is true, and parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.profile_day_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VelsaVikViewBinding bind(@NonNull View rootView) {
        // Order: avatarImage, cityNameText, flagView, greetingText, velsaVikButton, userAgeText,
        // userInfoLayout, userNameText. Each step sets id first, so a failure leaves id on the
        // missing view.
        int id = R.id.avatarImage;
        TaborImageView avatarImage = (TaborImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatarImage != null) {
            id = R.id.cityNameText;
            TextView cityNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cityNameText != null) {
                id = R.id.flagView;
                TaborFlagView flagView = (TaborFlagView) ViewBindings.findChildViewById(rootView, id);
                if (flagView != null) {
                    id = R.id.greetingText;
                    TextView greetingText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (greetingText != null) {
                        // velsaVikButton must resolve to an ImageButton. A view with this id of
                        // another type throws ClassCastException here rather than falling through
                        // to the missing-view error.
                        id = R.id.velsaVikButton;
                        ImageButton velsaVikButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                        if (velsaVikButton != null) {
                            id = R.id.userAgeText;
                            TextView userAgeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (userAgeText != null) {
                                id = R.id.userInfoLayout;
                                // Lookups search below rootView, so the root LinearLayout itself
                                // can never be returned for this id.
                                LinearLayout userInfoLayout =
                                        (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (userInfoLayout != null) {
                                    id = R.id.userNameText;
                                    TaborUserNameText userNameText =
                                            (TaborUserNameText) ViewBindings.findChildViewById(rootView, id);
                                    if (userNameText != null) {
                                        // Reached only when all eight lookups succeeded. The cast
                                        // throws ClassCastException if the top view is not a
                                        // LinearLayout.
                                        return new VelsaVikViewBinding((LinearLayout) rootView,
                                                avatarImage, cityNameText, flagView, greetingText,
                                                velsaVikButton, userAgeText, userInfoLayout,
                                                userNameText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if avatarImage through greetingText are found but velsaVikButton is not, id
        // holds velsaVikButton's id. The message names it, and the last three views are never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
