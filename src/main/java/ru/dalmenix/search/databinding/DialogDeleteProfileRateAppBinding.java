/*
 * Binds dialog_delete_profile_rate_app, a layout with a subtitle, rating prompt texts, five rating
 * images, a constraint Group, a spacer view and a loading widget under a ConstraintLayout root.
 * inflate creates the tree, and bind resolves all eleven children in declaration order. It returns
 * a binding only when every child is found. The five images are separate fields, so callers
 * address each one directly. The Group can switch the visibility of the views it references in the
 * layout as one unit.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import ru.dalmenix.search2.widgets.LoadingAniWidget;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDeleteProfileRateAppBinding implements ViewBinding {
    /**
     * A ConstraintLayout Group: setting its visibility applies to the views it references in the
     * XML, not just to itself.
     */
    public final Group groupVoteRate;
    public final LoadingAniWidget progressOverlayAni;
    public final TextView rateThisAppDescription;
    public final TextView rateThisAppText;
    /**
     * Private and returned by getRoot typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final TextView tvSubtitle;
    /**
     * Typed only as View, so bind needs no cast for it and callers get only View methods.
     */
    public final View vSubtitleBottomSpace;
    /**
     * The five images are separate fields, not an array, so choosing one from a rating value needs
     * an explicit mapping from 1 to voteRate1Image through 5 to voteRate5Image.
     */
    public final ImageView voteRate1Image;
    public final ImageView voteRate2Image;
    public final ImageView voteRate3Image;
    public final ImageView voteRate4Image;
    public final ImageView voteRate5Image;

    /**
     * The constructor is private, so bind is the only way to create an instance, which keeps all
     * twelve fields non-null.
     */
    private DialogDeleteProfileRateAppBinding(ConstraintLayout rootView, Group groupVoteRate, LoadingAniWidget progressOverlayAni, TextView rateThisAppDescription, TextView rateThisAppText, TextView tvSubtitle, View vSubtitleBottomSpace, ImageView voteRate1Image, ImageView voteRate2Image, ImageView voteRate3Image, ImageView voteRate4Image, ImageView voteRate5Image) {
        this.rootView = rootView;
        this.groupVoteRate = groupVoteRate;
        this.progressOverlayAni = progressOverlayAni;
        this.rateThisAppDescription = rateThisAppDescription;
        this.rateThisAppText = rateThisAppText;
        this.tvSubtitle = tvSubtitle;
        this.vSubtitleBottomSpace = vSubtitleBottomSpace;
        this.voteRate1Image = voteRate1Image;
        this.voteRate2Image = voteRate2Image;
        this.voteRate3Image = voteRate3Image;
        this.voteRate4Image = voteRate4Image;
        this.voteRate5Image = voteRate5Image;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and leaves attaching getRoot to the caller.
     */
    public static DialogDeleteProfileRateAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDeleteProfileRateAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lets the inflater build layout params of its type; attachToRoot stays
        // false so root is the value returned.
        View root = inflater.inflate(R.layout.dialog_delete_profile_rate_app, parent, false);
        if (attachToParent) {
            // Added before bind runs, so a missing child still throws with the root already inside
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The nested checks stop at the first null lookup and id still holds that id, so only one
     * missing view is reported per failure even if several are absent.
     */
    public static DialogDeleteProfileRateAppBinding bind(View rootView) {
        int id = R.id.groupVoteRate;
        Group groupVoteRate = (Group) ViewBindings.findChildViewById(rootView, id);
        if (groupVoteRate != null) {
            id = R.id.progressOverlayAni;
            LoadingAniWidget progressOverlayAni = (LoadingAniWidget) ViewBindings.findChildViewById(rootView, id);
            if (progressOverlayAni != null) {
                id = R.id.rateThisAppDescription;
                TextView rateThisAppDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (rateThisAppDescription != null) {
                    id = R.id.rateThisAppText;
                    TextView rateThisAppText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (rateThisAppText != null) {
                        id = R.id.tvSubtitle;
                        TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvSubtitle != null) {
                            id = R.id.vSubtitleBottomSpace;
                            // There is no cast here because the field type is View, so any view
                            // class under this id is accepted.
                            View vSubtitleBottomSpace = ViewBindings.findChildViewById(rootView, id);
                            if (vSubtitleBottomSpace != null) {
                                id = R.id.voteRate1Image;
                                ImageView voteRate1Image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (voteRate1Image != null) {
                                    id = R.id.voteRate2Image;
                                    ImageView voteRate2Image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (voteRate2Image != null) {
                                        id = R.id.voteRate3Image;
                                        ImageView voteRate3Image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (voteRate3Image != null) {
                                            id = R.id.voteRate4Image;
                                            ImageView voteRate4Image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (voteRate4Image != null) {
                                                id = R.id.voteRate5Image;
                                                ImageView voteRate5Image = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (voteRate5Image != null) {
                                                    // Reached only after eleven non-null lookups. The
                                                    // root cast throws ClassCastException if the layout
                                                    // root is not a ConstraintLayout.
                                                    return new DialogDeleteProfileRateAppBinding((ConstraintLayout) rootView, groupVoteRate, progressOverlayAni, rateThisAppDescription, rateThisAppText, tvSubtitle, vSubtitleBottomSpace, voteRate1Image, voteRate2Image, voteRate3Image, voteRate4Image, voteRate5Image);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if voteRate3Image is absent, eight lookups succeed first and id holds
        // R.id.voteRate3Image, so the message ends with that resource name. voteRate4Image and
        // voteRate5Image are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
