/*
 * A Runnable that, when run, passes the stored og4 and list to the static og4.a.
 */
package app.bridge;

import java.util.ArrayList;
import java.util.List;

import yads.og4;

public final class ListRunnableFk implements Runnable {

    public final og4 source;
    public final List items;

    public ListRunnableFk(og4 source, ArrayList items) {
        this.source = source;
        this.items = items;
    }

    @Override
    public void run() {
        og4.a(source, items);
    }

}
