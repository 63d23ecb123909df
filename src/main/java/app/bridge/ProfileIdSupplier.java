/*
 * Reads a profile id from a fragment's arguments each time it is invoked and returns it boxed as a
 * Long.
 */
package app.bridge;

import android.os.BaseBundle;

import app.userprofile.ProfileActionsFragment;

import kotlin.jvm.functions.Function0;

public final class ProfileIdSupplier implements Function0 {
    public final int mode;
    public final Object source;

    public ProfileIdSupplier(int mode, Object source) {
        this.mode = mode;
        this.source = source;
    }

    /**
     * The source is a ProfileActionsFragment; the result is its PROFILE_ID_ARG.
     */
    public final Object invoke() {
        // The switch has only a default branch, so the mode never changes the result.
        switch (this.mode) {
            default:
                ProfileActionsFragment profileActionsFragment = (ProfileActionsFragment) this.source;
                BaseBundle arguments = profileActionsFragment.getArguments();
                long profileId = 0;
                // A fragment without arguments gives 0, and Bundle.getLong also returns 0 when the
                // key is absent, so a result of 0 covers both cases.
                if (arguments != null) {
                    profileId = arguments.getLong("PROFILE_ID_ARG");
                }
                return profileId;
        }
    }
}
