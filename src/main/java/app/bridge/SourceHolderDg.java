/*
 * Declares itself an hb4 and keeps one vb4 given at construction.
 */
package app.bridge;

import yads.hb4;
import yads.vb4;

public final class SourceHolderDg implements hb4 {

    public final vb4 source;

    public SourceHolderDg(vb4 source) {
        this.source = source;
    }

}
