/*
 * Holds typed references to the views of the guest_out_empty_fragment layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout detached, add it to the parent only when
 * attachToParent is true, and then call bind. bind checks five required children in a fixed order
 * and throws on the first one missing. Resource ids here are snake_case while the fields are
 * camelCase, so an error message shows the snake_case id, not the field name.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.activities.ads.AdsView;
import ru.dalmenix.search2.widgets.IllImageWithCaptionsView;

public final class GuestOutEmptyFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AdsView adsView;

    /**
     * Typed as IllImageWithCaptionsView; the view with the no_profiles_layout id must be of that
     * type.
     */
    @NonNull
    public final IllImageWithCaptionsView noProfilesLayout;

    @NonNull
    public final LinearLayout profilesLayout;

    @NonNull
    public final RecyclerView profilesRecyclerView;

    @NonNull
    public final TextView serviceLinkText;

    private GuestOutEmptyFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull AdsView adsView, @NonNull IllImageWithCaptionsView noProfilesLayout,
            @NonNull LinearLayout profilesLayout, @NonNull RecyclerView profilesRecyclerView,
            @NonNull TextView serviceLinkText) {
        this.rootView = rootView;
        this.adsView = adsView;
        this.noProfilesLayout = noProfilesLayout;
        this.profilesLayout = profilesLayout;
        this.profilesRecyclerView = profilesRecyclerView;
        this.serviceLinkText = serviceLinkText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuestOutEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuestOutEmptyFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout root is returned for bind; the parent, if
        // given, only supplies layout params.
        View root = inflater.inflate(R.layout.guest_out_empty_fragment, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuestOutEmptyFragmentBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.adsView;
            AdsView adsView = ViewBindings.findChildViewById(rootView, id);
            if (adsView == null) {
                break missingId;
            }

            // The field name differs from the id: this lookup uses no_profiles_layout and stores
            // the view in noProfilesLayout.
            id = R.id.no_profiles_layout;
            IllImageWithCaptionsView noProfilesLayout = ViewBindings.findChildViewById(rootView, id);
            if (noProfilesLayout == null) {
                break missingId;
            }

            id = R.id.profiles_layout;
            LinearLayout profilesLayout = ViewBindings.findChildViewById(rootView, id);
            if (profilesLayout == null) {
                break missingId;
            }

            // profiles_recycler_view lies somewhere below the root; findChildViewById searches
            // descendants, not only direct children.
            id = R.id.profiles_recycler_view;
            RecyclerView profilesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (profilesRecyclerView == null) {
                break missingId;
            }

            id = R.id.service_link_text;
            TextView serviceLinkText = ViewBindings.findChildViewById(rootView, id);
            if (serviceLinkText == null) {
                break missingId;
            }

            // Reached only after all five required views were found; the cast assumes a
            // LinearLayout root and throws ClassCastException otherwise.
            return new GuestOutEmptyFragmentBinding((LinearLayout) rootView, adsView, noProfilesLayout,
                    profilesLayout, profilesRecyclerView, serviceLinkText);
        }
        // For example, if adsView is found but no_profiles_layout is not, id is
        // R.id.no_profiles_layout, and the message ends with a name containing
        // id/no_profiles_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
