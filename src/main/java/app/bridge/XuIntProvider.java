/*
 * vu5 implementation that supplies the int from xu5.h() on each call.
 */
package app.bridge;

import yads.vu5;
import yads.xu5;

public final class XuIntProvider implements vu5 {
    @Override
    public final int a() {
        return xu5.h();
    }
}
