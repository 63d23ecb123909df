/*
 * Builds an InputConnection for the input method from an editing session and the callbacks
 * captured at construction. Each call to a wraps the session in a t0_2 and bundles it with the
 * callbacks into a k_2$c. It then fills the EditorInfo from the session's current text and
 * selection through h1_2.a, and returns a c4_2 over the bundle and that EditorInfo. Nothing is
 * cached between calls, so every call builds new objects.
 */
package app.actions;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.google.android.gms.internal.measurement.d0_2;

import app.actions.c4_2;
import app.actions.h1_2;
import d1.k_2$c;
import app.actions.m_2;
import app.actions.q0_2;
import app.actions.t0_2;
import app.actions.u5_2;
import app.actions.x5_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import frame.q_2;

public final class InputConnectionFactory implements i3.n3_2 {
    public final d0_2 imeCallback;
    public final Function1 onImeAction;
    public final q0_2 focusManager;
    /**
     * Used only when filling EditorInfo; it is not passed into the k_2$c bundle.
     */
    public final q_2 offsetMapping;
    public final c0.a_2 keyboardOptions;
    public final u5_2 layoutProvider;
    public final Function0 onFocusLost;
    public final i3.l4_2 textLayoutResult;
    public final Function1 onValueChange;
    public final x5_2 session;

    public InputConnectionFactory(x5_2 session, q_2 offsetMapping, c0.a_2 keyboardOptions, d0_2 imeCallback, Function1 onImeAction, q0_2 focusManager, u5_2 layoutProvider, Function0 onFocusLost, i3.l4_2 textLayoutResult, Function1 onValueChange) {
        this.session = session;
        this.offsetMapping = offsetMapping;
        this.keyboardOptions = keyboardOptions;
        this.imeCallback = imeCallback;
        this.onImeAction = onImeAction;
        this.focusManager = focusManager;
        this.layoutProvider = layoutProvider;
        this.onFocusLost = onFocusLost;
        this.textLayoutResult = textLayoutResult;
        this.onValueChange = onValueChange;
    }

    @Override // i3.n3_2
    public final InputConnection a(EditorInfo editorInfo) {
        t0_2 adapter = new t0_2(this.session);
        k_2$c ServiceFlagsHandler2 = new k_2$c(adapter, this.session, this.imeCallback, this.onImeAction, this.keyboardOptions, this.focusManager, this.layoutProvider, this.onFocusLost, this.textLayoutResult, this.onValueChange);
        // session.d() is called twice, once for the text and once for its packed selection e.
        c1.g_2 text = this.session.d();
        long selection = this.session.d().e;
        // The m_2.a string array reaches h1_2.a only when keyboardOptions is non-null; otherwise
        // null is passed.
        String[] strings = this.keyboardOptions != null ? m_2.a : null;
        // The EditorInfo is filled in place and then handed to c4_2 together with the bundle.
        h1_2.a(editorInfo, text, selection, this.offsetMapping, strings);
        return new c4_2(ServiceFlagsHandler2, editorInfo);
    }
}
