/*
 * Returns vk6.a's result for two arguments, each cast to nk6 first.
 */
package app.bridge;

import java.util.Comparator;

import yads.nk6;
import yads.vk6;

public final class NodeComparator implements Comparator {

    @Override
    public int compare(Object arg0, Object arg1) {
        return vk6.a((nk6) arg0, (nk6) arg1);
    }

}
