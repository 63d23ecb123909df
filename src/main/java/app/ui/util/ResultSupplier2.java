/*
 * Produces a value chosen by type from a single host object: types 0 and 3 and any others return
 * s_2.u, gf0.r or nq0.k applied to the host, type 1 runs the host's g callback, and type 2 hides
 * the authorization snackbar.
 */
package app.ui.util;

import authorization3.AuthorizationViewModel;

import app.ui.util.s_2;

import app.text.ui.x2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yads.gf0;
import yads.nq0;

public final class ResultSupplier2 implements Function0 {
    public final int type;
    public final Object host;

    public ResultSupplier2(int type, Object host) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final Object invoke(){
        switch (type) {
            case 0:
                return s_2.u((s_2) this.host);
            case 1: {
                Function0<Unit> callback = ((x2_2) this.host).g;
                // A missing callback is skipped; Unit is returned either way.
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                AuthorizationViewModel viewModel = (AuthorizationViewModel) this.host;
                viewModel.snackbarState.isShown.setValue(Boolean.FALSE);
                // Both the shown flag and the action are reset, so no action stays attached once
                // the snackbar is hidden.
                viewModel.snackbarState.action = null;
                return Unit.INSTANCE;
            }
            case 3:
                return gf0.r((gf0) this.host);
            default:
                return nq0.k((nq0) this.host);
        }
    }
}
