/*
 * Draws a composable body chosen at construction. The GuestListFragment constructor gives kind 0,
 * which draws the fragment's ProfileHeader. The String constructor gives kind 1, which draws
 * capitalizedName for that text.
 */
package app.guest.callbacks;

import app.profile.photocard.ProfileNameLabelKt;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MessageLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object value;

    public MessageLambda(GuestListFragment value) {
        this.kind = 0;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int i = this.kind;
        Object target = this.value;
        switch (i) {
            case 0: {
                GuestListFragment fragment = (GuestListFragment) target;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                int changed = (Integer) changedObj;
                ln.k_2<Object>[] kPropertyArr = GuestListFragment.delegatedProperties7;

                // The header is skipped when the changed bits report no change and no force, which
                // leaves its previous output in place.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Passing 0 sends no changed bits, so ProfileHeader decides for itself whether
                    // to redraw.
                    fragment.ProfileHeader(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                String name = (String) target;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).getClass();
                // This branch always runs, with changed forced to 1, as when a restart scope
                // redraws the label on its own.
                ProfileNameLabelKt.capitalizedName(name, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }

    public MessageLambda(String value, int i) {
        this.kind = 1;
        this.value = value;
    }
}
