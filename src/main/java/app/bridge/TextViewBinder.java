/*
 * Implements wu5 by casting the received xu5 holder to TextView and handing it to the stored nr_2
 * binder.
 */
package app.bridge;

import android.widget.TextView;

import yads.nr_2;
import yads.wu5;
import yads.xu5;

public final class TextViewBinder implements wu5 {
    public final nr_2 binder;

    public TextViewBinder(nr_2 textBinding) {
        this.binder = textBinding;
    }

    public final void a(xu5 holder) {
        this.binder.a((TextView) holder);
    }
}
