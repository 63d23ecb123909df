/*
 * Click handler for message text. Given a character position, it queries b over the range pos to
 * pos with the tag TAG_URL. When sm.t_2.J returns a span and the dialog's messageAction is set,
 * the span's a value is passed to messageAction. tagText must be an s3.b_2, or the cast fails.
 */
package app.dialog3;

import dialog.DialogData2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UrlClickHandler2 implements Function1 {
    public final CharSequence tagText;
    public final DialogData2 state;

    public UrlClickHandler2(CharSequence charSequence, DialogData2 dialogData) {
        this.tagText = charSequence;
        this.state = dialogData;
    }

    @Override
    public final Object invoke(Object param) {
        int pos = (Integer) param;

        s3.b_2 annotated = (s3.b_2) this.tagText;
        s3.b_2.d_2 urlSpan = (s3.b_2.d_2) sm.t_2.J(annotated.b(pos, pos, "TAG_URL"));
        // A position with no URL span, or a null messageAction, makes the click do nothing.
        if (urlSpan != null) {
            Function1 action = this.state.messageAction;
            if (action != null) {
                action.invoke(urlSpan.a);
            }
        }
        return Unit.INSTANCE;
    }
}
