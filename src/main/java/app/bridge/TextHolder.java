/*
 * Implements md3 as a plain holder of four values that are set once in the constructor, and it has
 * no methods of its own.
 */
package app.bridge;

import android.widget.TextView;

import java.util.List;

import yads.an2;
import yads.md3;
import yads.vq0;

public final class TextHolder implements md3 {
    public final vq0 dataSource;
    public final List items;
    public final TextView textView;
    public final yads.tt_2 view;

    public TextHolder(vq0 vq0, yads.tt_2 responseHolder, an2 textView2, List list) {
        this.dataSource = vq0;
        this.view = responseHolder;
        // The an2 argument is stored in a TextView field, so an2 must be assignable to TextView.
        this.textView = textView2;
        this.items = list;
    }
}
