/*
 * Two-argument function whose kind, fixed at construction, picks one of two static targets. The
 * owner and state values are bound up front, and the two call arguments are appended after them.
 * Kind 0 goes to bj2.b, and every other kind goes to go1.a.
 */
package app.bridge;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONObject;

import yads.bj2;
import yads.br0;
import yads.go1;
import yads.tn1;

public final class BiFunctionA implements en.n_2 {
    public final Object owner;
    public final Object state;
    public final int kind;

    public BiFunctionA(int kind, Object owner, Object state) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The casts run only inside the chosen branch, so a field of the wrong type throws
        // ClassCastException at invoke time rather than at construction.
        switch (kind) {
            case 0:
                return bj2.b((bj2) owner, (yads.tt_2) state, (View) first, (br0) second);
            default:
                return go1.a((go1) owner, (ArrayList) state, (JSONObject) first, (tn1) second);
        }
    }
}
