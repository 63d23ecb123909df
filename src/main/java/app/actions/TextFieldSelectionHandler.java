/*
 * Inserts an s3.b_2 value into the g0_2 state's text when state.u is false and state.v is true,
 * and returns whether it did. When a session is present at t.e, it runs two edit commands through
 * the t.d processor and passes the result to the session and then to t.v. Without a session, it
 * splices the string into s.a.c over the current selection and sends a new value with a collapsed
 * cursor after the insert.
 */
package app.actions;

import java.util.List;

import app.util.w1_2;

import app.actions.g0_2;

import kotlin.jvm.functions.Function1;

import t0.u2_2;

import frame.b_2;
import frame.i0_2;
import frame.j_2;
import frame.l_2;
import frame.n_2;
import frame.r0_2;

public final class TextFieldSelectionHandler implements Function1 {
    public final p3.l0_2 clipboard;
    public final g0_2 state;

    public TextFieldSelectionHandler(g0_2 changePhoneViewModel, p3.l0_2 clipboard) {
        this.state = changePhoneViewModel;
        this.clipboard = clipboard;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        s3.b_2 annotatedString = (s3.b_2) obj;
        g0_2 changePhoneViewModel = this.state;
        boolean blocked = changePhoneViewModel.u;
        boolean handled = false;
        if (!blocked && changePhoneViewModel.v) {
            r0_2 session = changePhoneViewModel.t.e;
            if (session != null) {
                // The list keeps the commands in order: n_2 first, then b_2 with the inserted
                // value and 1.
                List commands = w1_2.h(new j_2[]{new n_2(), new b_2(annotatedString, 1)});
                u2_2 textFieldState = changePhoneViewModel.t;
                l_2 processor = textFieldState.d;
                e2.q_2 v = textFieldState.v;
                i0_2 newValue = processor.a(commands);
                // The session receives the new value before the t.v callback gets the same
                // instance.
                session.a(null, newValue);
                v.invoke(newValue);
            } else {
                i0_2 current = changePhoneViewModel.s;
                String text = current.a.c;
                long selection = current.b;
                int emptyRange = s3.b3_2.c;
                // The packed selection splits into a start in the high 32 bits and an end in the
                // low 32 for the splice.
                String replaced = wp.p_2.P(text, (int) (selection >> 32), (int) (selection & 4294967295L), annotatedString).toString();
                int start = (int) (changePhoneViewModel.s.b >> 32);
                // The cursor sits at the selection start plus the inserted length. A start of 1
                // and a 2-char insert give a collapsed cursor at (3, 3).
                int length = annotatedString.c.length() + start;
                long cursor = a0.f0_2.b(length, length);
                changePhoneViewModel.t.v.invoke(new i0_2(replaced, cursor, 4));
            }
            handled = true;
        }
        return Boolean.valueOf(handled);
    }
}
