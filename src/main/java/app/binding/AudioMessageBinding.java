/*
 * Binds a layout whose root is a ConstraintLayout to its remaining-text view, play/pause image and
 * progress bar. bind checks the three children in order and returns a binding only when all exist;
 * otherwise it throws a NullPointerException naming the first absent ID. getRoot returns the cast
 * root view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import androidx.viewbinding.ViewBinding;

public final class AudioMessageBinding implements ViewBinding {
    public final TextView audioMessageLeftView;
    public final ImageView playPauseView;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;

    /**
     * Stores the references without checks; in this class bind passes only children it has already
     * found to be non-null.
     */
    public AudioMessageBinding(ConstraintLayout rootLayout, TextView audioMessageLeftView, ImageView playPauseView, ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.audioMessageLeftView = audioMessageLeftView;
        this.playPauseView = playPauseView;
        this.progressBar = progressBar;
    }

    public static AudioMessageBinding bind(View view) {
        // id tracks the ID under lookup so the thrown message names the first missing child.
        int id = R.id.audioMessageLeftView;
        // The lookup order here fixes which ID is reported when several children are absent: this
        // one is reported ahead of the play/pause and progress IDs.
        TextView audioMessageLeftView = (TextView) ViewBindings.findChildViewById(view, R.id.audioMessageLeftView);
        if (audioMessageLeftView != null) {
            id = R.id.audioMessagePlayPauseView;
            ImageView playPauseView = (ImageView) ViewBindings.findChildViewById(view, R.id.audioMessagePlayPauseView);
            if (playPauseView != null) {
                id = R.id.audioMessageProgressView;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.audioMessageProgressView);
                if (progressBar != null) {
                    // The root is cast only after all three lookups succeed, so a root that is not
                    // a ConstraintLayout raises ClassCastException, not the missing-view
                    // exception.
                    return new AudioMessageBinding((ConstraintLayout) view, audioMessageLeftView, playPauseView, progressBar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
