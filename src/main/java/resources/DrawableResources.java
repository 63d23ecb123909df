package resources;

import mint.dating.R;

/**
 * Drawable resources by the names the view code uses.
 */
public final class DrawableResources {
    public static final int circle_medium_gray = R.drawable.circle_medium_gray;

    private DrawableResources() {
    }
}
