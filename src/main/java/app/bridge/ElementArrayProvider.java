/*
 * Returns whatever array ElementFactory.createArray produces, calling it again on each getArray.
 */
package app.bridge;

import yads.ArrayElement;
import yads.ArrayProvider;
import yads.ElementFactory;

public final class ElementArrayProvider implements ArrayProvider {
    @Override
    public final ArrayElement[] getArray() {
        return ElementFactory.createArray();
    }
}
