/*
 * Draws DialogCloseContent kind 0 for the given DialogData2 inside p1.z_2.a. That call receives
 * i1.q0_2.a.a of a scale factor, which is 0.8 when x0_2.c(composer) is true and 1.0 otherwise.
 * When w rejects the changed flags, P is called instead.
 */
package app.dialog3;

import app.ui.x0_2;

import dialog.DialogData2;

import kotlin.Unit;

public final class ScaledIconContent implements en.n_2 {
    public final DialogData2 state;

    public ScaledIconContent(DialogData2 state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        p1.o_2 composer = (p1.o_2) composerObj;
        int i = (Integer) changedObj;

        if (composer.w(i & 1, (i & 3) != 2)) {
            float scale = x0_2.c(composer) ? 0.8f : 1.0f;

            p1.z_2.a(
                    i1.q0_2.a.a(scale),
                    z1.j_2.c(
                            -314965397,
                            composer,
                            new DialogCloseContent(0, state)),
                    composer,
                    56
            );
        } else {
            composer.P();
        }

        return Unit.INSTANCE;
    }
}
