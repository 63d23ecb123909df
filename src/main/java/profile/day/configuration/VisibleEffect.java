/*
 * Implements b_2 by calling d on the given e_2 only while the shared MutableState holds true.
 */
package profile.day.configuration;

import app.search.filter.b_2;
import app.search.filter.e_2;

import androidx.compose.runtime.MutableState;

public final class VisibleEffect implements b_2 {
    public final MutableState visibleState;

    public VisibleEffect(MutableState mutableState) {
        this.visibleState = mutableState;
    }

    @Override
    public final void G(e_2 editor) {
        // The state value is unboxed, so it must be a non-null Boolean.
        if ((Boolean) visibleState.getValue()) editor.d();
    }
}
