/*
 * Implements v84 by passing each te_2 received through a to the static e42.d.
 */
package app.bridge;

import yads.e42;
import yads.te_2;
import yads.v84;

public final class ListenerE42 implements v84 {

    @Override
    public void a(te_2 cues) {
        e42.d(cues);
    }
}
