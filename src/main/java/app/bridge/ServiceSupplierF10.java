/*
 * An ut5 supplier whose get() returns the result of wl0.a().
 */
package app.bridge;

import yads.ut5;
import yads.wl0;

public final class ServiceSupplierF10 implements ut5 {

    @Override
    public Object get() {
        return wl0.a();
    }
}
