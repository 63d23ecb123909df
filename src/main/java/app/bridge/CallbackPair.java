/*
 * Holds two untyped values and serves two callback interfaces. The String callback passes them,
 * with the string, to jb4.a. The invoke callback passes them, with its argument, to cj0.a.
 */
package app.bridge;

import yads.cj0;
import yads.jb4;
import yads.ne_2;
import yads.pb4;
import yads.tt3;
import yads.ub0;

public final class CallbackPair implements tt3, pb4 {
    public final Object first;
    public final Object second;

    public CallbackPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The two fields must match the casts of whichever callback is actually used, since each
     * callback casts them to different types.
     */
    @Override
    public void a(String obj) {
        jb4.a((jb4) first, (String) second, (String) obj);
    }

    @Override
    public void invoke(Object obj) {
        cj0.a((ne_2) first, (ub0) second, (yads.pe_2) obj);
    }
}
