/*
 * Implements both st3 and l66: the List overload always defers to ee2.a, while the Object overload
 * chooses its target by kind.
 */
package app.bridge;

import java.util.List;

import yads.ee2;
import yads.l66;
import yads.mb2;
import yads.st3;
import yads.zg1;

public final class ListOrLongPredicate implements st3, l66 {

    public final int kind;

    public ListOrLongPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean a(Object key) {
        // Kind 1 passes the boxed Long to mb2.b; any other kind, including 0, unboxes it for
        // zg1.e.
        switch (kind) {
            case 1:
                return mb2.b((Long) key);
            default:
                return zg1.e(((Long) key).longValue());
        }
    }

    @Override
    public boolean a(List list) {
        return ee2.a(list);
    }
}
