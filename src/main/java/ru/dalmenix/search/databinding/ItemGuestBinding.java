/*
 * Holds typed references to the eight child views of the item_guest layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate it without attaching, add it to the parent only
 * on request, and then call bind. bind looks up each child by id in field order, and the first one
 * it cannot find is named in the exception. All fields are final and non-null once construction
 * succeeds, so code using an instance can read them without checks.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalmenix.search.R;
import ru.dalmenix.search.widgets.TaborRelativeDateTimeView;
import ru.dalmenix.search2.widgets.UserAvatarView;
import ru.dalmenix.search2.widgets.UserBackgroundView;
import ru.dalmenix.search2.widgets.UserCityView;
import ru.dalmenix.search2.widgets.UserNameView;

public final class ItemGuestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound as a plain View, so any view type with this id satisfies the lookup; only its presence
     * is required.
     */
    @NonNull
    public final View bottomSpacer;

    /**
     * Uses a date-time widget from the ru.dalmenix.search.widgets package, while the other custom
     * views come from ru.dalmenix.search2.widgets; the view with this id must match this class.
     */
    @NonNull
    public final TaborRelativeDateTimeView dateTimeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final UserAvatarView userAvatarView;

    @NonNull
    public final UserBackgroundView userBackgroundView;

    @NonNull
    public final UserCityView userCityView;

    /**
     * Typed as FrameLayout; the view with the userClickableFrame id must be a FrameLayout or a
     * subclass of it.
     */
    @NonNull
    public final FrameLayout userClickableFrame;

    @NonNull
    public final UserNameView userNameView;

    private ItemGuestBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSpacer,
            @NonNull TaborRelativeDateTimeView dateTimeText, @NonNull TextView statusText,
            @NonNull UserAvatarView userAvatarView, @NonNull UserBackgroundView userBackgroundView,
            @NonNull UserCityView userCityView, @NonNull FrameLayout userClickableFrame,
            @NonNull UserNameView userNameView) {
        this.rootView = rootView;
        this.bottomSpacer = bottomSpacer;
        this.dateTimeText = dateTimeText;
        this.statusText = statusText;
        this.userAvatarView = userAvatarView;
        this.userBackgroundView = userBackgroundView;
        this.userCityView = userCityView;
        this.userClickableFrame = userClickableFrame;
        this.userNameView = userNameView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGuestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGuestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the ConstraintLayout root is returned for bind; a non-null
        // parent still supplies layout params for the item.
        View root = inflater.inflate(R.layout.item_guest, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGuestBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            id = R.id.bottomSpacer;
            // findChildViewById searches the descendants of rootView, so the root ConstraintLayout
            // itself is never returned for any of these ids.
            View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpacer == null) {
                break missingId;
            }

            // Each step assigns id before its lookup, so after a break, id is the id of the view
            // that was not found.
            id = R.id.dateTimeText;
            TaborRelativeDateTimeView dateTimeText = ViewBindings.findChildViewById(rootView, id);
            if (dateTimeText == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.userAvatarView;
            UserAvatarView userAvatarView = ViewBindings.findChildViewById(rootView, id);
            if (userAvatarView == null) {
                break missingId;
            }

            id = R.id.userBackgroundView;
            UserBackgroundView userBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (userBackgroundView == null) {
                break missingId;
            }

            id = R.id.userCityView;
            UserCityView userCityView = ViewBindings.findChildViewById(rootView, id);
            if (userCityView == null) {
                break missingId;
            }

            // The seventh of eight checks; reaching it means the spacer, date-time, status,
            // avatar, background and city views were all found.
            id = R.id.userClickableFrame;
            FrameLayout userClickableFrame = ViewBindings.findChildViewById(rootView, id);
            if (userClickableFrame == null) {
                break missingId;
            }

            id = R.id.userNameView;
            UserNameView userNameView = ViewBindings.findChildViewById(rootView, id);
            if (userNameView == null) {
                break missingId;
            }

            // Constructed only when all eight lookups succeeded; the cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ItemGuestBinding((ConstraintLayout) rootView, bottomSpacer, dateTimeText,
                    statusText, userAvatarView, userBackgroundView, userCityView, userClickableFrame,
                    userNameView);
        }
        // For example, if every view up to userCityView is found but userClickableFrame is
        // missing, id is R.id.userClickableFrame and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
