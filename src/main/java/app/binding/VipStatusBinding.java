/*
 * Binds a ConstraintLayout-rooted layout and exposes three of its TextViews through fields. The
 * static bind looks up five children by id in alphabetical order, including an ImageView and a
 * state TextView, and all five must exist for binding to succeed. The constructor receives only
 * the root and the three text views. A missing child ends binding with a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mint.dating.R;

public final class VipStatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView vipActiveToTextView;

    @NonNull
    public final TextView vipAutoUpdateStateTextView;

    @NonNull
    public final TextView vipSubscriptionPeriodTextView;

    public VipStatusBinding(@NonNull ConstraintLayout rootView, @NonNull TextView vipActiveToTextView,
                            @NonNull TextView vipAutoUpdateStateTextView,
                            @NonNull TextView vipSubscriptionPeriodTextView) {
        this.rootView = rootView;
        this.vipActiveToTextView = vipActiveToTextView;
        this.vipAutoUpdateStateTextView = vipAutoUpdateStateTextView;
        this.vipSubscriptionPeriodTextView = vipSubscriptionPeriodTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VipStatusBinding bind(@NonNull View rootView) {
        // Finds each required child view; the first missing one is reported by resource name.
        int id;
        // A null lookup breaks here with id still naming that view. For example, if
        // vipActiveToTextView and vipAutoUpdateStateTextView resolve but vipIconImageView does
        // not, the message names R.id.vipIconImageView, and the last two ids are never searched.
        missingId: {
            id = R.id.vipActiveToTextView;
            TextView vipActiveToTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vipActiveToTextView == null) {
                break missingId;
            }

            id = R.id.vipAutoUpdateStateTextView;
            TextView vipAutoUpdateStateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vipAutoUpdateStateTextView == null) {
                break missingId;
            }

            id = R.id.vipIconImageView;
            ImageView vipIconImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (vipIconImageView == null) {
                break missingId;
            }

            id = R.id.vipStateTextView;
            TextView vipStateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vipStateTextView == null) {
                break missingId;
            }

            id = R.id.vipSubscriptionPeriodTextView;
            TextView vipSubscriptionPeriodTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (vipSubscriptionPeriodTextView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the inflated top view is not a
            // ConstraintLayout; the three stored TextViews go to the constructor in field order.
            return new VipStatusBinding((ConstraintLayout) rootView, vipActiveToTextView,
                    vipAutoUpdateStateTextView, vipSubscriptionPeriodTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
