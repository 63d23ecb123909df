/*
 * Implements xc2 while declaring no fields and only an empty constructor.
 */
package app.bridge;

import yads.xc2;

public final class XcEmptyHolder implements xc2 {
    public XcEmptyHolder() {
    }
}
