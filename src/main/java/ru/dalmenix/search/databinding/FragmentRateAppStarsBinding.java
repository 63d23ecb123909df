/*
 * Binds the star-rating step of a rate-app flow under a ConstraintLayout root. The layout holds a
 * Group, a loading animation widget, two text views and five vote image views. Both inflate
 * overloads inflate fragment_rate_app_stars and pass the root to bind. bind looks up all nine
 * children one after another, each inside the previous success branch. It returns a binding only
 * when all nine resolve; the first missing one stops the chain and is named in the exception.
 */
package ru.dalmenix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import ru.dalmenix.search2.widgets.LoadingAniWidget;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRateAppStarsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group is itself a view in the hierarchy, so bind finds it by id like any
     * other child.
     */
    @NonNull
    public final Group groupVoteRate;

    @NonNull
    public final LoadingAniWidget progressOverlayAni;

    @NonNull
    public final TextView rateThisAppDescription;

    @NonNull
    public final TextView rateThisAppText;

    /**
     * The five vote images are separate required fields. A layout that drops any one of them fails
     * bind even if the other four exist.
     */
    @NonNull
    public final ImageView voteRate1Image;

    @NonNull
    public final ImageView voteRate2Image;

    @NonNull
    public final ImageView voteRate3Image;

    @NonNull
    public final ImageView voteRate4Image;

    @NonNull
    public final ImageView voteRate5Image;

    private FragmentRateAppStarsBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull Group groupVoteRate,
                                        @NonNull LoadingAniWidget progressOverlayAni,
                                        @NonNull TextView rateThisAppDescription,
                                        @NonNull TextView rateThisAppText,
                                        @NonNull ImageView voteRate1Image,
                                        @NonNull ImageView voteRate2Image,
                                        @NonNull ImageView voteRate3Image,
                                        @NonNull ImageView voteRate4Image,
                                        @NonNull ImageView voteRate5Image) {
        this.rootView = rootView;
        this.groupVoteRate = groupVoteRate;
        this.progressOverlayAni = progressOverlayAni;
        this.rateThisAppDescription = rateThisAppDescription;
        this.rateThisAppText = rateThisAppText;
        this.voteRate1Image = voteRate1Image;
        this.voteRate2Image = voteRate2Image;
        this.voteRate3Image = voteRate3Image;
        this.voteRate4Image = voteRate4Image;
        this.voteRate5Image = voteRate5Image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRateAppStarsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root has no container layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRateAppStarsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The inflater never attaches here, so it returns the inflated root, which bind expects.
        // With attachToParent true the view is added below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_rate_app_stars, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRateAppStarsBinding bind(@NonNull View rootView) {
        // Lookup order: groupVoteRate, progressOverlayAni, rateThisAppDescription,
        // rateThisAppText, then voteRate1Image to voteRate5Image. Each step overwrites id before
        // its search, so after a failure id names that view.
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
                        // The five image lookups continue the same chain, so their order decides
                        // which one is reported when more than one is missing.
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
                                            // Reached only when all nine lookups succeeded. The
                                            // root cast throws ClassCastException if the top view
                                            // is not a ConstraintLayout.
                                            return new FragmentRateAppStarsBinding(
                                                    (ConstraintLayout) rootView, groupVoteRate,
                                                    progressOverlayAni, rateThisAppDescription,
                                                    rateThisAppText, voteRate1Image, voteRate2Image,
                                                    voteRate3Image, voteRate4Image, voteRate5Image);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if voteRate1Image and voteRate2Image are found but voteRate3Image is not,
        // id holds voteRate3Image's id. The message then names it, and the images for rates four
        // and five are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
