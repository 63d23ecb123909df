/*
 * An st3 predicate whose mode picks the check: f61.a for mode 0, and ni1.a for every other mode
 * value.
 */
package app.bridge;

import java.util.List;

import yads.f61;
import yads.ni1;
import yads.st3;

public final class ListPredicateE9 implements st3 {
    public final int mode;

    public ListPredicateE9(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean a(List arg) {
        switch (mode) {
            case 0: return f61.a(arg);
            default: return ni1.a(arg);
        }
    }
}
