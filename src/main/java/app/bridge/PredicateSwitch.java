/*
 * A predicate whose mode picks the check: mode 0 casts the argument to Long for t91.b, and any
 * other mode casts it to String for xe1.a.
 */
package app.bridge;

import yads.l66;
import yads.t91;
import yads.xe1;

public final class PredicateSwitch implements l66 {
    public final int mode;

    public PredicateSwitch(int i) {
        this.mode = i;
    }

    public final boolean a(Object obj) {
        switch (this.mode) {
            case 0:
                return t91.b((Long) obj);
            default:
                // An argument of the wrong type for the mode throws ClassCastException.
                return xe1.a((String) obj);
        }
    }
}
