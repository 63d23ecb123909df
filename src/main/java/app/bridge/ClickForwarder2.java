/*
 * Bridges an Android click listener to a Kotlin callback, handing the stored callback and the
 * clicked view to jh0.a.
 */
package app.bridge;

import android.view.View;

import kotlin.jvm.functions.Function1;

import yads.an3;
import yads.jh0;

public final class ClickForwarder2 implements android.view.View.OnClickListener {

    public final Function1 callback;

    /**
     * Storing an an3 in a Function1 field compiles only because an3 is assignable to Function1.
     */
    public ClickForwarder2(an3 callback) {

        this.callback = callback;

    }

    @Override
    public final void onClick(View view) {

        jh0.a(this.callback, view);

    }

}
