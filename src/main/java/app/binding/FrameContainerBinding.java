/*
 * Keeps a FrameLayout root and a second FrameLayout reference taken from the constructor, and
 * returns the root through getRoot. The two arguments may be the same view, since nothing compares
 * them.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class FrameContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameView;

    public FrameContainerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameView) {
        this.rootView = rootView;
        this.frameView = frameView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
