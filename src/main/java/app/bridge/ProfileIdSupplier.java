package app.bridge;

import android.os.BaseBundle;

import app.userprofile.ProfileActionsFragment;

import kotlin.jvm.functions.Function0;

import yads.tq3;

public final class ProfileIdSupplier implements Function0 {
    public final int mode;
    public final Object source;

    public ProfileIdSupplier(int i, Object obj) {
        this.mode = i;
        this.source = obj;
    }

    /**
     * Modes 0 and 1 expect a tq3 source; any other mode expects a ProfileActionsFragment.
     */
    public final Object invoke() {
        int i = this.mode;
        Object obj = this.source;
        switch (i) {
            case 0:
                return tq3.S2((tq3) obj);
            case 1:
                return tq3.K9((tq3) obj);
            default:
                ProfileActionsFragment profileActionsFragment = (ProfileActionsFragment) obj;
                ln.k_2<Object>[] kPropertyArr = ProfileActionsFragment.$$delegatedProperties;
                BaseBundle arguments = profileActionsFragment.getArguments();
                // With no arguments bundle the result is 0, and getLong also returns 0 for an
                // absent key, so both cases look alike.
                long j = 0;
                if (arguments != null) {
                    j = arguments.getLong("PROFILE_ID_ARG");
                }
                return Long.valueOf(j);
        }
    }
}
