package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.measurement.sb_2;

import mint.dating.R;

import x7.a_2;

/**
 * Binds the audio message layout. The root must be a ConstraintLayout.
 */
public final class AudioMessageBinding implements a_2 {
    public final TextView audioMessageLeftView;
    public final ImageView playPauseView;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;

    public AudioMessageBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, ProgressBar progressBar) {
        this.rootLayout = constraintLayout;
        this.audioMessageLeftView = textView;
        this.playPauseView = imageView;
        this.progressBar = progressBar;
    }

    public static AudioMessageBinding bind(View view) {
        // i tracks the ID under lookup so the thrown message names the first missing child.
        int i = R.Ids.audioMessageLeftView;
        TextView textView = (TextView) sb_2.a(R.Ids.audioMessageLeftView, view);
        if (textView != null) {
            i = R.Ids.audioMessagePlayPauseView;
            ImageView imageView = (ImageView) sb_2.a(R.Ids.audioMessagePlayPauseView, view);
            if (imageView != null) {
                i = R.Ids.audioMessageProgressView;
                ProgressBar progressBar = (ProgressBar) sb_2.a(R.Ids.audioMessageProgressView, view);
                if (progressBar != null) {
                    // The cast runs only after all three children were found. A root of another
                    // type throws ClassCastException here.
                    return new AudioMessageBinding((ConstraintLayout) view, textView, imageView, progressBar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
